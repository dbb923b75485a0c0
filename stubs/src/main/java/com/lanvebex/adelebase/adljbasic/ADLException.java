// Stand-in for the maker's basic library (not served by any registry): the checked exception of
// the ADL tools, with the failed command and its output.
package com.lanvebex.adelebase.adljbasic;

public class ADLException extends Exception {

    private String command;
    private String[] traces;

    public ADLException() {
    }

    public ADLException(String message) {
        super(message);
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setTraces(String[] traces) {
        this.traces = traces;
    }
}
