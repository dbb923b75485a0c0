/*
 * One row of the change-record list: six Strings and one Date, stored as given. The table model
 * shows the fields in declaration order, so m_Cmd is column 0 and m_Site is column 6.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import java.util.Date;

//
// Classe ADLSOChgGrpCRListData
//

public class ADLSOChgGrpCRListData
{
    //
    // Champs
    //

    public String m_Cmd;
    public String m_Ws;
    public String m_WsTree;
    public String m_ConfigRev;
    public String m_User;
    /**
     * The only non-String field; column 5, which the dialog sorts on.
     */
    public Date m_Date;
    public String m_Site;

    //
    // Contructeur
    //

    public ADLSOChgGrpCRListData(String cmd, String ws, String wsTree, String configRev, String user, Date date, String site)
    {
        m_Cmd       = cmd;
        m_Ws        = ws;
        m_WsTree    = wsTree;
        m_ConfigRev = configRev;
        m_User      = user;
        m_Date      = date;
        m_Site      = site;
    }
}
