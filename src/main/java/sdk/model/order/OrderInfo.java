/*
 * Holds one payment order as a plain mutable bean with a getter and setter per field. The fields
 * cover product, the ds and dr values, the role type and gender, the sociaty fields, the money
 * amount and an access token. log dumps every field to the debug log, one per line, so a whole
 * order can be inspected in a single entry.
 */
package sdk.model.order;

import app.sdk.core.common.util.Logger;

public class OrderInfo {
	/**
	 * doId, productName, dsId, dsName, drName, productId and productDesc start as null. dExt,
	 * drId, and the role, sociaty and token fields start as empty strings. Code reading them must
	 * handle both.
	 */
	private String doId;
	private String productName;
	private String dsId;
	private String dsName;
	private String dExt = "";
	private String drId = "";
	private String drName;
	/**
	 * drLevel and productAmount default to 0, and dMoney defaults to 0.0f when never set.
	 */
	private int drLevel;
	/**
	 * dMoney is a float, so 0.1f is held as roughly 0.100000001, though log prints it as 0.1
	 * through Float.toString.
	 */
	private float dMoney;
	private String productId;
	private int productAmount;
	private String productDesc;
	private String roleType = ""; // 角色种类
	private String roleGender = ""; // 角色性别
	private String sociatyId = ""; // 公会ID
	private String sociatyName = ""; // 公会名称
	private String sociatyRank = ""; // 公会等级
	private String accessToken = "";// access token

	public String getAccessToken() {
		return accessToken;
	}

	public void setDMoney(float dMoney) {
		this.dMoney = dMoney;
	}

	public void setDrLevel(int drLevel) {
		this.drLevel = drLevel;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getDExt() {
		return dExt;
	}

	public void setProductAmount(int productAmount) {
		this.productAmount = productAmount;
	}

	public void setDExt(String dExt) {
		this.dExt = dExt;
	}

	public float getDMoney() {
		return dMoney;
	}

	/**
	 * Setters store the value as given, with no null check or trimming, so passing null replaces
	 * an empty-string default with null.
	 */
	public void setDoId(String doId) {
		this.doId = doId;
	}

	public String getDoId() {
		return doId;
	}

	public void setDrId(String drId) {
		this.drId = drId;
	}

	public String getDrId() {
		return drId;
	}

	public void setDrName(String drName) {
		this.drName = drName;
	}

	public int getDrLevel() {
		return drLevel;
	}

	public void setDsId(String dsId) {
		this.dsId = dsId;
	}

	public String getDrName() {
		return drName;
	}

	public void setDsName(String dsName) {
		this.dsName = dsName;
	}

	public String getDsId() {
		return dsId;
	}

	public void setSociatyId(String sociatyId) {
		this.sociatyId = sociatyId;
	}

	public String getDsName() {
		return dsName;
	}

	public void setSociatyName(String sociatyName) {
		this.sociatyName = sociatyName;
	}

	public String getSociatyId() {
		return sociatyId;
	}

	public void setSociatyRank(String sociatyRank) {
		this.sociatyRank = sociatyRank;
	}

	public String getSociatyName() {
		return sociatyName;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public String getSociatyRank() {
		return sociatyRank;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductDesc() {
		return productDesc;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductId() {
		return productId;
	}

	public void setRoleGender(String roleGender) {
		this.roleGender = roleGender;
	}

	public String getProductName() {
		return productName;
	}

	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}

	public int getProductAmount() {
		return productAmount;
	}

	public String getRoleGender() {
		return roleGender;
	}

	public String getRoleType() {
		return roleType;
	}

	/**
	 * Null fields print as the word null, while empty-string defaults print nothing after the
	 * equals sign. Keys are lower-case with underscores, such as product_id and access_token,
	 * rather than the field names.
	 */
	public void log() {
		Logger.debug("  doid=" + this.doId + "\n  productname=" + this.productName + "\n  dsid="
				+ this.dsId + "\n  dsname=" + this.dsName + "\n  dext=" + this.dExt + "\n  drid=" + this.drId
				+ "\n  drname=" + this.drName + "\n  drlevel=" + this.drLevel + "\n  dmoney=" + this.dMoney
				+ "\n  product_id=" + this.productId + "\n  product_amount=" + this.productAmount
				+ "\n  product_desc=" + this.productDesc + "\n  role_type=" + this.roleType + "\n  role_gender="
				+ this.roleGender + "\n  sociaty_id=" + this.sociatyId + "\n  sociaty_name=" + this.sociatyName
				+ "\n  sociaty_rank=" + this.sociatyRank + "\n  access_token=" + this.accessToken + "\n");
	}
}
