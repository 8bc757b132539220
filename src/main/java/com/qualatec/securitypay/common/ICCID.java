/*
 * Three carrier operator codes, one per enum constant. DeviceUtil normalizes SIM codes to these.
 */
package com.qualatec.securitypay.common;

public class ICCID {

	public enum OPERATOR {
		CHINAMOBILE("46000"), CHINAUNICOM("46001"), CHINATELECOM("46003");

		private final String code;

		OPERATOR(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}
	}
}
