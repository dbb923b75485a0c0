// Stand-in for the maker's infrastructure library (not served by any registry): a worker thread
// that runs construct() and then finished(), both on the worker thread.
package com.lanvebex.catjtoolsinfrastructure.catjtithreading;

public class CATJTIThread extends Thread {

    public CATJTIThread() {
    }

    public Object construct() {
        return null;
    }

    public void finished() {
    }

    @Override
    public void run() {
        construct();
        finished();
    }
}
