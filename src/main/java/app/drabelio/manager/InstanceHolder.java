/*
 * Holds one shared InstanceHolder reference, returned by getInstance, and declares sync.
 */
package app.drabelio.manager;

public class InstanceHolder {

    private static InstanceHolder sessionStub;

    public static InstanceHolder getInstance() {
        return InstanceHolder.sessionStub;
    }
    public void sync() {
        throw null;
    }
}
