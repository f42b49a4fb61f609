package app.analytics2;

public final class SharedInstance {
    public static SharedInstance instance = null;

    public static synchronized SharedInstance getInstance() {
        if (instance == null) {
            instance = new SharedInstance();
        }
        return instance;
    }
}
