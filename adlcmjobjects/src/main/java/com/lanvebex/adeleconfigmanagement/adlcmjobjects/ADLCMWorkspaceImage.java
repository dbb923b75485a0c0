/*
 * Holds eight strings describing a workspace image, set once in the constructor with no setters,
 * and derives two flags from exact string matches on the host and refreshed values.
 */
package com.lanvebex.adeleconfigmanagement.adlcmjobjects;

public class ADLCMWorkspaceImage {
	private String _name, _id, _platform, _path, _host, _TCK, _TCKType, _refreshed;

	public ADLCMWorkspaceImage (String name, String id, String platform, String path, String host, String TCK, String TCKType, String refreshed) {
		this._name = name;
		this._id = id;
		this._platform = platform;
		this._path = path;
		this._host = host;
		this._TCK = TCK;
		this._TCKType = TCKType;
		this._refreshed = refreshed;
	}

	public String getName() {
		return this._name;
	}

	public String getIdentifier() {
		return this._id;
	}
	public String getPlatform() {
		return this._platform;
	}
	public boolean isANetworkPath() {
		// Exact, case-sensitive match: a host of "<NETWORK>" gives true, "<network>" gives false,
		// and a null host throws NullPointerException.
		return (this._host.compareTo("<NETWORK>") == 0);
	}
	public String getProjectionPath() {
		return this._path;
	}
	public String getHostName() {
		return this._host;
	}
	public String getTCK() {
		return this._TCK;
	}
	public String getTCKType() {
		return this._TCKType;
	}
	public boolean isRefreshed() {
		return (this._refreshed.compareTo("REFRESHED") == 0);
	}
}
