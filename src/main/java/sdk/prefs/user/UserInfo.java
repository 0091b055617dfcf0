/*
 * Plain holder for one user's names, password, platform, visitor flag and play-time strings;
 * toString prints all of them.
 */
package sdk.prefs.user;

public class UserInfo {

	/**
	 * vName, uName, pwd, platform and visitor are package-private, so classes in sdk.prefs.user
	 * can set them directly; platform and visitor have no accessor here.
	 */
	String vName;

	String uName;

	String pwd;

	String platform;
	
	boolean visitor;

	/**
	 * Times are kept as strings and never parsed, so whatever format the caller stores is returned
	 * unchanged.
	 */
	private String startTime;

	private String endTime;

	private String playedTime;

	public String getVName() {
		return vName;
	}

	public void setVName(String vName) {
		this.vName = vName;
	}

	public String getUName() {
		return uName;
	}

	public void setUName(String uName) {
		this.uName = uName;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getPlayedTime() {
		return playedTime;
	}

	public void setPlayedTime(String playedTime) {
		this.playedTime = playedTime;
	}


	@Override
	public String toString() {
		// The label reads UserInfoBean rather than the class name, and visitor is shown under the
		// name isVisitor.
		return "UserInfoBean [vname=" + this.vName + ", uname=" + this.uName + ", pwd=" + this.pwd + ", platform="
				   + this.platform + ", isVisitor=" + this.visitor + ", startTime=" + this.startTime + ", endTime="
				+ this.endTime + ", playedTime=" + this.playedTime + "]";
	}
}
