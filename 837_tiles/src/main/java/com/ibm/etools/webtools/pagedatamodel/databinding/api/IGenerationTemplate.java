package com.ibm.etools.webtools.pagedatamodel.databinding.api;

/** A data-binding code template: the page markup generated for the model. */
public interface IGenerationTemplate {
	String generate(Interface model);
}
