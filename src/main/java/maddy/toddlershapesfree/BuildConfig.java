package maddy.toddlershapesfree;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
