package esec.mydrums;

/**
 * Runnable that ends the splash screen by opening the menu when it runs.
 */
final class SplashRunnable implements Runnable {
    final Splash splash;

    SplashRunnable(Splash splashScreen) {
        splash = splashScreen;
    }

    @Override
    public final void run() {
        splash.openMenu();
    }
}
