/*
 * The example that plays the portal (Apache Jetspeed 1, which no registry
 * serves): it runs one portlet's action for one request and prints the page
 * that the portlet's template renders, against the shipped HSQLDB database.
 *
 *   PortalExample <action class> <user name> [name=value ...]
 */
package com.calrenia.portlet.example;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.configuration.ConfigurationConverter;
import org.apache.jetspeed.om.security.JetspeedUser;
import org.apache.jetspeed.portal.portlets.VelocityPortlet;
import org.apache.jetspeed.util.Config;
import org.apache.torque.Torque;
import org.apache.turbine.services.rundata.DefaultTurbineRunData;
import org.apache.turbine.util.TurbineConfig;
import org.apache.turbine.util.parser.DefaultParameterParser;
import org.apache.velocity.app.Velocity;

public class PortalExample {

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println("usage: PortalExample <action class> <user name> [name=value ...]");
			System.exit(1);
		}
		start(settings());
		try {
			String[] params = new String[args.length - 2];
			System.arraycopy(args, 2, params, 0, params.length);
			System.out.println(render(args[0], args[1], params, new HashMap()));
		} finally {
			shutdown();
		}
	}

	/** The shipped Torque settings (Torque.properties on the classpath). */
	public static Properties settings() throws Exception {
		Properties torque = new Properties();
		InputStream in = PortalExample.class.getResourceAsStream("/Torque.properties");
		try {
			torque.load(in);
		} finally {
			in.close();
		}
		return torque;
	}

	/**
	 * Starts the portal's services: Turbine's logging, Torque with the given
	 * settings, Velocity reading templates from the classpath; then creates
	 * the tables from the shipped schema when they are missing.
	 */
	public static void start(Properties torque) throws Exception {
		File classes = new File(PortalExample.class.getResource("/TurbineResources.properties").toURI()).getParentFile();
		new TurbineConfig(classes.getPath(), "TurbineResources.properties") {
			public void log(String message) {
				System.err.println(message); // standard output carries the page alone
			}
		}.init();
		Torque.init(ConfigurationConverter.getConfiguration(torque));
		Properties velocity = new Properties();
		velocity.setProperty("resource.loader", "class");
		velocity.setProperty("class.resource.loader.class", "org.apache.velocity.runtime.resource.loader.ClasspathResourceLoader");
		velocity.setProperty("runtime.log.logsystem.class", "org.apache.velocity.runtime.log.NullLogSystem");
		Velocity.init(velocity);
		Connection con = Torque.getConnection("weblog");
		try {
			ResultSet tables = con.getMetaData().getTables(null, null, "WEBLOG", null);
			boolean missing = !tables.next();
			tables.close();
			if (missing) {
				execute(con, schema());
			}
		} finally {
			Torque.closeConnection(con);
		}
	}

	/**
	 * Runs a VelocityPortlet for the action, one request of the user with the
	 * given name=value parameters, and returns the HTML.
	 */
	public static String render(String action, String userName, String[] params, Map initParameters) throws Exception {
		DefaultParameterParser parser = new DefaultParameterParser();
		for (int i = 0; i < params.length; i++) {
			int eq = params[i].indexOf('=');
			parser.add(params[i].substring(0, eq), params[i].substring(eq + 1));
		}
		JetspeedUser user = new JetspeedUser();
		user.setUserName(userName);
		DefaultTurbineRunData rundata = new DefaultTurbineRunData();
		rundata.setParameterParser(parser);
		rundata.setUser(user);
		rundata.setLocale(Locale.getDefault());
		return new VelocityPortlet(action, new Config(initParameters)).getContent(rundata);
	}

	/** Shuts the database down, so that the next run sees its data. */
	public static void shutdown() throws Exception {
		Connection con = Torque.getConnection("weblog");
		try {
			execute(con, "SHUTDOWN");
		} finally {
			Torque.closeConnection(con);
		}
	}

	/** The shipped schema, weblog-schema.sql on the classpath. */
	public static String schema() throws Exception {
		Reader in = new InputStreamReader(PortalExample.class.getResourceAsStream("/weblog-schema.sql"), "UTF-8");
		StringWriter sql = new StringWriter();
		try {
			char[] buf = new char[4096];
			for (int n; (n = in.read(buf)) > 0;) {
				sql.write(buf, 0, n);
			}
		} finally {
			in.close();
		}
		return sql.toString();
	}

	/** Executes each ;-separated statement of the script, less its -- comments. */
	public static void execute(Connection con, String script) throws Exception {
		Statement stat = con.createStatement();
		try {
			String[] statements = script.replaceAll("(?m)^--.*$", "").split(";");
			for (int i = 0; i < statements.length; i++) {
				if (statements[i].trim().length() > 0) {
					stat.execute(statements[i]);
				}
			}
		} finally {
			stat.close();
		}
	}

}
