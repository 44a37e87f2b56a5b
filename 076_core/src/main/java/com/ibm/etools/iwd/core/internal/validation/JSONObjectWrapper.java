package com.ibm.etools.iwd.core.internal.validation;

import com.ibm.etools.iwd.core.internal.json.ApplicationModel;

/**
 * The model a rule checks: one JSON entity of an application model file (the document or one of
 * its component nodes), with the application model it belongs to and its token (the path of the
 * entity in the document, "_" standing for the root and for each array element, as in
 * "_/model/nodes/_").
 */
public class JSONObjectWrapper {

	private final Object jsonEntity;
	private final ApplicationModel applicationModel;
	private final String token;

	public JSONObjectWrapper(Object jsonEntity, ApplicationModel applicationModel, String token) {
		this.jsonEntity = jsonEntity;
		this.applicationModel = applicationModel;
		this.token = token;
	}

	public Object getJSONEntity() {
		return jsonEntity;
	}

	public ApplicationModel getApplicationModel() {
		return applicationModel;
	}

	public String getToken() {
		return token;
	}
}
