/*
 * Stand-in for Apache Jetspeed 1, which no registry serves: the portal's user,
 * a Turbine user that carries its user name.
 */
package org.apache.jetspeed.om.security;

import org.apache.turbine.om.security.TurbineUser;

public class JetspeedUser extends TurbineUser {
}
