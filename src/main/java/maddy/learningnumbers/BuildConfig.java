package maddy.learningnumbers;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
