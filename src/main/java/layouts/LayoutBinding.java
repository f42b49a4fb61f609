package layouts;

/** What the app's view bindings (app.binding.*) are: each holds the views of one layout. */
public interface LayoutBinding {
}
