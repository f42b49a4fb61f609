package layouts;

/** Marks the app's hand-written view bindings (each holds the views its screen looks up). */
public interface LayoutBinding {
}
