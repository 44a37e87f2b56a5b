package com.ibm.etools.wdt.server.core.security.operations;

import com.ibm.etools.wdt.server.core.security.SecurityContext;
import com.ibm.etools.wdt.server.core.security.SecurityRole;
import com.ibm.etools.wdt.server.core.security.WDTGroup;
import com.ibm.etools.wdt.server.core.security.WDTUser;

import java.io.IOException;
import java.util.List;

/**
 * Thin facade that routes user, group and role changes to the security and role mapping models of
 * a context.
 */
public class CommonOperations {

	/**
	 * Add the user to the security entries
	 * 
	 * @param context
	 *            representing the server
	 * @param userName
	 *            of the user to be added
	 * @param password
	 *            of the user to be added
	 */
	public void addUser(SecurityContext context, String userName, String password) {
		context.getSecurityModel().addUser(userName, password);
	}

	/**
	 * Removes User from the security entries
	 * 
	 * @param context
	 *            representing the server
	 * @param userName
	 *            of the user to be removed
	 */
	public void removeUser(SecurityContext context, String userName) {
		context.getSecurityModel().removeUser(userName);
	}

	/**
	 * @param context
	 *            representing the server
	 * @return list of all users in the security entries
	 */
	public List<WDTUser> getUsers(SecurityContext context) {
		return context.getSecurityModel().getUsersList();
	}

	/**
	 * Add group to the security entries
	 * 
	 * @param context
	 *            representing the server
	 * @param groupName
	 *            to be added
	 */
	public void addGroup(SecurityContext context, String groupName) {
		context.getSecurityModel().addGroup(groupName);
	}

	/**
	 * Remove group from the security entries
	 * 
	 * @param context
	 *            representing the server
	 * @param groupName
	 *            to be removed
	 */
	public void removeGroup(SecurityContext context, String groupName) {
		context.getSecurityModel().removeGroup(groupName);
	}

	/**
	 * Add member to group
	 * 
	 * @param context
	 *            representing the server
	 * @param groupName
	 *            of the group the member is added to
	 * @param memberName
	 *            name of the member to be added
	 */
	public void addMemberToGroup(SecurityContext context, String groupName, String memberName) {
		context.getSecurityModel().addGroupMember(groupName, memberName);
	}

	/**
	 * Remove member from group
	 * 
	 * @param context
	 *            representing the server
	 * @param groupName
	 *            of the group the member is removed from
	 * @param memberName
	 *            name of the member to be removed
	 */
	public void removeMemberFromGroup(SecurityContext context, String groupName, String memberName) {
		context.getSecurityModel().removeGroupMember(groupName, memberName);
	}

	/**
	 * @param context
	 *            representing the server
	 * @return list of all groups in the security entries
	 */
	public List<WDTGroup> getGroups(SecurityContext context) {
		return context.getSecurityModel().getGroupsList();
	}

	/**
	 * Add security role to the security entries
	 * 
	 * @param context
	 *            representing the server
	 * @param roleName
	 *            to be added
	 */
	public void addRole(SecurityContext context, String roleName) {
		context.getRoleMappingModel().addSecurityRole(roleName);
	}

	/**
	 * Remove security role from the security entries
	 * 
	 * @param context
	 *            representing the server
	 * @param roleName
	 *            to be removed
	 */
	public void removeRole(SecurityContext context, String roleName) {
		context.getRoleMappingModel().removeSecurityRole(roleName);
	}

	/**
	 * Add member to security role
	 * 
	 * @param context
	 *            representing the server
	 * @param roleName
	 *            of the role the member is added to
	 * @param memberName
	 *            name of the member to be added to a role
	 * @param memberType
	 *            type of the member
	 */
	public void addMemberToRole(SecurityContext context, String roleName, String memberName, String memberType) {
		context.getRoleMappingModel().addRoleMember(roleName, memberName, memberType);
	}

	/**
	 * Remove member from security role
	 * 
	 * @param context
	 *            representing the server
	 * @param roleName
	 *            of the role the member is removed from
	 * @param memberName
	 *            name of the member to be removed from a role
	 * @param memberType
	 *            type of the member
	 */
	public void removeMemberFromRole(SecurityContext context, String roleName, String memberName, String memberType) {
		context.getRoleMappingModel().removeRoleMember(roleName, memberName, memberType);
	}

	/**
	 * @param context
	 *            representing the server
	 * @return list of all security roles in the security entries
	 */
	public List<SecurityRole> getSecurityRoles(SecurityContext context) {
		return context.getRoleMappingModel().getSecurityRoles();
	}

	/**
	 * The security model is saved before the role mapping; if it throws, the role mapping is not
	 * saved and the error is only printed.
	 */
	public void saveSecurityEntries(SecurityContext context) {
		try {
			context.getSecurityModel().save();
			context.getRoleMappingModel().save();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
