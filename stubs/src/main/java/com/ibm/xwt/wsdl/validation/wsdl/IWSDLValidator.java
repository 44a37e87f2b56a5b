// Stand-in for the maker's WSDL validation tooling (com.ibm.xwt.wsdl.validation), which no registry
// serves: the type of a validation extension that a WSDL definition validator runs. No built
// caller calls a member through this type yet.
package com.ibm.xwt.wsdl.validation.wsdl;

public interface IWSDLValidator {
}
