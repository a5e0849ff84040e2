package esec.mydrums;

/**
 * Runnable that ends the splash screen when it runs.
 */
final class SplashRunnable implements Runnable {
    final Splash splash;

    SplashRunnable(Splash splashScreen) {
        splash = splashScreen;
    }

    @Override
    public final void run() {
        splash.cancelSplash();
    }
}
