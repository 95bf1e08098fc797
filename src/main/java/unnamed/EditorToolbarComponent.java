/*
 * Marker interface binding ActionListener to the editor toolbar, adding no members.
 */
package unnamed;

public interface EditorToolbarComponent extends ActionListener<EditorToolbar> {
}
