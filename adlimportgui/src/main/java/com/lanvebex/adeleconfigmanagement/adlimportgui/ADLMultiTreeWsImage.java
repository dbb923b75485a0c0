/*
 * Holds one workspace image as parsed from adl_ds_ws output: its name, path, operating system,
 * whether it is local and whether it has been refreshed; the constructor logs each image to
 * stderr.
 */
package com.lanvebex.adeleconfigmanagement.adlimportgui;

public class ADLMultiTreeWsImage {

    private String _name;
    private String _path;
    private String _OS;
    private boolean _local;
    /**
     * False until setRefreshed is called.
     */
    private boolean _refreshed;

    public ADLMultiTreeWsImage(String name, String path,
                               String OS, boolean local) {
        _name = name;
        _path = path;
        _OS = OS;
        _local = local;

        System.err.println("Creation de l'image " + name + " avec le path " + path + " pour l'OS " + OS);
        if (_local)
            System.err.println("L'image " + _name + " est locale");
        else
            System.err.println("L'image " + _name + " n'est pas locale");
    }

    public void setRefreshed(boolean refreshed) {
        _refreshed = refreshed;
    }

    public boolean isRefreshed() {
        return _refreshed;
    }
}
