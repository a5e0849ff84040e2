/*
 * Builds the three-tab recordings browser: fragments go into a TabPagerAdapter in tab order, the
 * ViewPager shows them, and the TabLayout follows the pager.
 */
package esec.mydrums;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.music.studio.drum.kit.drumset.R;

/**
 * The recordings screen: all saved records, the favourite ones, and the audio recordings, one tab
 * each.
 */
public class MainInstrumentActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_instrument);
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new AllVideosFragment(), "All Videos");
        adapter.addFragment(new FavouriteVideosFragment(), "Favourites");
        adapter.addFragment(new AllAudiosFragment(), "All Audios");
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new PagerPageListener(this, adapter, pager));
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
