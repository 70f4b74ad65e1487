package allaren;

/** Told of the photo editor's events; the editor screen listens. */
public interface EditorListener {
}
