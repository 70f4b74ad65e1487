package allaren;

// Refers to the view that hosts the insets listener.
public class HostRef {
}
