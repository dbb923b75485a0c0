// Stand-in for the web browser that the maker's library starts: it prints the address it was
// asked to show.
package com.lanvebex.catjtoolsinfrastructure.catjtibase;

public class CATJTIBrowserController {

    public CATJTIBrowserController() {
    }

    public void displayURL(String url) {
        System.out.println(url);
    }
}
