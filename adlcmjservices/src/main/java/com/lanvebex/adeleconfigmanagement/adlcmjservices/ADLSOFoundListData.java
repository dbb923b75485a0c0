/*
 * Holds one found SO record in public fields that the constructor fills from its arguments:
 * workspace, workspace tree, user, date, site, path and model bases.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjservices;

import java.util.Date;

public class ADLSOFoundListData
{
   public String m_SO;
   public String m_Ws;
   public String m_WsTree;
   public String m_User;
   public Date m_Date;
   public String m_Site;
   public String m_Path;
   public String[] m_modelbaseArray;

   public ADLSOFoundListData(String SO, String Ws, String WsTree, String User,
                             Date date, String site, String Path, String[] modelBase)
   {
      m_SO =SO;
      m_Ws = Ws;
      m_WsTree = WsTree;
      m_User = User;
      m_Date = date;
      m_Site = site;
      m_Path = Path;
      // The caller's array itself is stored, so later changes to it show here.
      m_modelbaseArray = modelBase ;
   }
}
