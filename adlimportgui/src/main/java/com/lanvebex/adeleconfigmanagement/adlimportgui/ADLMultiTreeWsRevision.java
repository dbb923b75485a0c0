/*
 * Holds one workspace revision read from an adl_ls_ws_rev listing: number, command, reason, user
 * and date are fixed at construction, while the promotion and collect details can be filled in
 * later.
 */
package com.lanvebex.adeleconfigmanagement.adlimportgui;

public class ADLMultiTreeWsRevision {

    private int _number;
    private String _command;
    private String _reason;
    private String _user;
    private String _date;
    private String _promotionDate;
    private String _collectRevision;
    private String _collectDate;

    public ADLMultiTreeWsRevision(int number, String command, String reason, String user,
                                  String date) {
        _number = number;
        _command = command;
        _reason = reason;
        _user = user;
        _date = date;
        // The promotion fields start as empty strings, never null, until setPromotionInformation
        // replaces them.
        _promotionDate = "";
        _collectRevision = "";
        _collectDate = "";
    }

    public int getNumber() {
        return _number;
    }

    public String getCommand() {
        return _command;
    }

    public String getReason() {
        return _reason;
    }

    public String getUser() {
        return _user;
    }

    public String getDate() {
        return _date;
    }

    public String getPromotionDate() {
        return _promotionDate;
    }

    public String getCollectRevision() {
        return _collectRevision;
    }

    public String getCollectDate() {
        return _collectDate;
    }

    /**
     * Takes the collect date before the collect revision, which is the reverse of the order in
     * which the fields are declared.
     */
    public void setPromotionInformation(String promotionDate, String collectDate, String collectRevision) {
        _promotionDate = promotionDate;
        _collectRevision = collectRevision;
        _collectDate = collectDate;
    }
}
