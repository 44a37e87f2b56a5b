/*
 * Gives the static analyzer a small ActionForm to read. It has two String properties with bean
 * accessors and a reset that clears only the user. Its validate may add a required error for each
 * property.
 */
package weblog;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/** A sample form for the analyzer: two properties, one reset by reset(), two possible errors. */
public class loginForm extends ActionForm {
	private String user;
	private String password;

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void reset(ActionMapping mapping, HttpServletRequest request) {
		setUser(null);
	}

	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		ActionErrors errors = new ActionErrors();
		// An empty user counts as missing, while the password check below accepts an empty string;
		// both errors reach the single return.
		if (user == null || user.length() == 0) {
			errors.add("user", new ActionError("error.user.required"));
		}
		if (password == null) {
			errors.add("password", new ActionError("error.password.required"));
		}
		return errors;
	}
}
