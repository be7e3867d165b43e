/*
 * Stand-in for Apache Jetspeed 1, which no registry serves: a portlet's
 * configuration, holding its init parameters.
 */
package org.apache.jetspeed.util;

import java.util.Map;

public class Config {

	private Map initParameters;

	public Config(Map initParameters) {
		this.initParameters = initParameters;
	}

	public String getInitParameter(String name, String defaultValue) {
		Object value = initParameters.get(name);
		return (value != null) ? value.toString() : defaultValue;
	}

}
