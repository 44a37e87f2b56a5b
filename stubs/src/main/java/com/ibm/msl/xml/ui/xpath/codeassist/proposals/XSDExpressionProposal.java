// Stand-in for outside code: a code-assist proposal for a schema component (com.ibm.msl.xml.ui.xpath, the maker's XML
// tools library, which no part holds and no registry serves). The built callers only test for this type.
package com.ibm.msl.xml.ui.xpath.codeassist.proposals;

public abstract class XSDExpressionProposal extends ExpressionProposal {
}
