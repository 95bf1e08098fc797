/*
 * Holds one journal record: its kind tag and the semicolon-separated payload that follows the
 * colon.
 */
package unnamed;

final class ChangeEntry {
    public String kind;
    public String payload;

    public ChangeEntry(String kind, String payload) {
    	this.kind = kind;
    	this.payload = payload;
    }
}
