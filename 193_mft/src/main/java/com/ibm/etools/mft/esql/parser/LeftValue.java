/*
 * Models an assignable ESQL path: an optional leading identifier, optional path components and an
 * attached value. translate rebuilds the dotted text and checks the reference when the leading
 * name is one of these: a message root or body correlation name, Database, or a name declared by
 * ARG or by a correlation declaration. Problems are recorded through Scopes. Message checks
 * consult EsqlMsgPathCache first and store the outcome of a fresh validation, keyed by the node's
 * source text, so later checks of the same text skip revalidation. getContentAssistInfo passes the
 * cursor position down through the identifier, terms and value.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.EsqlRdbValidator;
import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.msg.EsqlMsgPathCache;
import com.ibm.etools.mft.esql.msg.EsqlMsgValidator;

import java.lang.reflect.Method;
import java.util.Vector;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 *<li> LeftValue => Identifier | [ Identifier ] PathComponentList ;
 */

public class LeftValue extends com.ibm.etools.mft.esql.parser.Expression {
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	protected Identifier id;
	protected PathComponentList terms;
	/**
	 * Arbitrary value set through setValue. Content assist walks it only when it is a SyntaxNode.
	 */
	protected Object value;
	/**
	 * When true, translate resets and starts a Debug timer and stops it with the node's source
	 * text as the label.
	 */
	private boolean _timing_ = false;

  /*
   * Use to get correlation name : either id or first term of the PathComponentList
   */
 public Identifier getCorrelationId(){
	if(id!=null)
		return id;
	Identifier myid = new Identifier(xmiid, "", terms.getTokenStart(), terms.getTokenEnd());
	if(terms != null){	
		String strId = terms.getIdString();
		myid = new Identifier(xmiid, strId, terms.getTokenStart(),terms.getTokenEnd());
	}
	return myid;	
  }
	public LeftValue(String xmiid, Identifier id, PathComponentList terms, int tknStart, int tknEnd) {
		super(xmiid, tknStart, tknEnd);
		this.id = id;
		this.terms = terms;
	}

	public Identifier getId(){
		return id;
	}
/*Returns id strings(i.e. variable name) of this left value*/
	public String getIdString(){
		String var="";
		if(id!=null) 
			var = id.getIdString();
		return var;
	}

/*Returns the position of the id of this left value */
	public int getPosition(){
		return id.getPosition();
	}

	/**
	 * Fills a static cache on first call with the getId, getTerms and getValue getters, in that
	 * order, so each property keeps a fixed index. A lookup failure is logged and the array is
	 * kept.
	 */
	public Method[] getPropertyGetters(){
		if (properties == null) {
			try {
				properties = new Method[3];
				properties[0] = (leftValueClass == null? (leftValueClass = classForName("com.ibm.etools.mft.esql.parser.LeftValue")): leftValueClass).getMethod("getId",null) ;
				properties[1] = (leftValueClass == null? (leftValueClass = classForName("com.ibm.etools.mft.esql.parser.LeftValue")): leftValueClass).getMethod("getTerms",null) ;
				properties[2] = (leftValueClass == null? (leftValueClass = classForName("com.ibm.etools.mft.esql.parser.LeftValue")): leftValueClass).getMethod("getValue",null) ;

			} catch(Exception e){
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}

	public PathComponentList getTerms(){
		return terms;
	}
/* Returns the value attached to this left value. */
	public java.lang.Object getValue(){
		return value;
	}
/*Returns whether the id appears on the left hand side, as reported by the id*/
	public boolean isLhs(){
		return id.isLhs();
	}
/*Returns whether the id is a reference, false if there is no id*/
	public boolean isReference(){
		boolean var=false;
		if(id != null)
			var = id.isReference();
		return var;
	}
/*Returns whether the id appears on the right hand side, as reported by the id*/
	public boolean isRhs(){
		return id.isRhs();
	}
	/**
	 * Forwards the arguments only to the leading identifier. A path without one ignores them.
	 */
	public void setArguments(Vector a){
		if(id != null)
			id.setArguments(a);
	}
	public void setValue(java.lang.Object val){
		value = val;
	}
	/**
	 * Joins the identifier and the path with a dot. Id X and terms text T give X.T, and a path
	 * with no identifier gives .T.
	 */
	public String toString() {
		StringBuffer myString = new StringBuffer();
		if (id != null)
			myString.append(id.toString());
		if (terms != null) {
			terms.size();
			myString.append('.');
			myString.append(terms.toString());
		}
		return ( myString.toString());
	}

/*
 * <li>  LeftValue => Identifier
 * <li>         | [ Identifier ] PathComponentList ;
 * Returns the string that this item represents and validates message and database references.
 */
public String translate() {
		Debug dbg = null;
		if (_timing_) { Debug.reset(); dbg = Debug.start(); }

		// a collects the translated text. This text is both returned and quoted as the single
		// parameter of every problem reported below.
		String a = "", b =".";
			if (id != null){
				a = (id.translate());
			}
			if (terms != null) {
				// The path translates with Scopes lookup switched off and the left-value depth
				// raised by one. Both are restored in reverse order afterwards, so nested left
				// values see the depth count each enclosing path.
				Scopes.setLookupON(false);
				Scopes.incLeftValueDepth();
				a = a + b + (terms.translate()) ;
				Scopes.decLeftValueDepth();
				Scopes.setLookupON(true);
			}
			String unresolvedPath = "com.ibm.etools.mft.esql.unresolvedPath";
			String svMsg = "Preference.Validation.MismatchedMessageReference";
			String svDb = "Preference.Validation.MismatchedDatabaseReference";
			// The raw source slice from tokenStart up to but not including tokenEnd serves as the
			// key for the message path cache.
			String fileString = Scopes.getValidationCode().substring(tokenStart,tokenEnd) ;
			if(id != null){
				String lvalName = id.getIdString();
				// The validation file is cast to an Eclipse IResource to reach the project, which
				// scopes the message path cache entries.
				IProject project = ((IResource) Scopes.getValidationFile()).getProject();
				try {
					project.getReferencedProjects();
				} catch (CoreException e) {}

				EsqlMsgPathCache emPath = EsqlMsgPathCache.getInstance();
				// Message root branch. A cached INVALID result is reported at once. An UNKNOWN
				// result runs the real validation and caches its outcome. Any other cached result
				// reports nothing.
				if(EsqlMsgValidator.isMsgRootCorrelationNameCaseSensitive(lvalName) && EsqlUtil.isValidationNeeded (svMsg)){
					int retcode = emPath.isValidMsgReference(project,fileString) ;
					if( retcode == EsqlMsgPathCache.INVALID) {
						// report invalid reference error 
						int sev = (EsqlUtil.isValidationReportError(svMsg) ) ? IMarker.SEVERITY_ERROR : IMarker.SEVERITY_WARNING ;
						String[] msgParms = {a};
						Scopes.addBuildError(new ParseProblem(xmiid, this, 95, msgParms, sev,unresolvedPath));
					}
					if( retcode == EsqlMsgPathCache.UNKNOWN) {
						 if(!EsqlMsgValidator.getInstance().validateForMessageRoot(this)){
						 	emPath.addInvalidMsgReference(project, fileString);
						 	// report invalid reference error 
							int sev = (EsqlUtil.isValidationReportError(svMsg) ) ? IMarker.SEVERITY_ERROR : IMarker.SEVERITY_WARNING ;
							String[] msgParms = {a};
							Scopes.addBuildError(new ParseProblem(xmiid, this, 95, msgParms, sev,unresolvedPath));
						}
						else
							emPath.addValidMsgReference(project, fileString);
					}
				} else if(EsqlMsgValidator.isMsgBodyCorrelationNameCaseSensitive(lvalName) && EsqlUtil.isValidationNeeded (svMsg)){
					// Same cache-then-validate flow as the root branch, but the path is checked
					// against the message body rules.
					int retcode = emPath.isValidMsgReference(project,fileString) ;
					if( retcode == EsqlMsgPathCache.INVALID) {
						// report invalid reference error 
						int sev = (EsqlUtil.isValidationReportError(svMsg) ) ? IMarker.SEVERITY_ERROR : IMarker.SEVERITY_WARNING ;
						String[] msgParms = {a};
						Scopes.addBuildError(new ParseProblem(xmiid, this, 95, msgParms, sev,unresolvedPath));
					}
					if( retcode == EsqlMsgPathCache.UNKNOWN) {
						 if(!EsqlMsgValidator.getInstance().validateForMessageBody(this)){
						 	emPath.addInvalidMsgReference(project, fileString);
						 	// report invalid reference error 
							int sev = (EsqlUtil.isValidationReportError(svMsg) ) ? IMarker.SEVERITY_ERROR : IMarker.SEVERITY_WARNING ;
							String[] msgParms = {a};
							Scopes.addBuildError(new ParseProblem(xmiid, this, 95, msgParms, sev,unresolvedPath));
						}
						else
							emPath.addValidMsgReference(project, fileString);
					}
				} else if("Database".equals(lvalName) && EsqlUtil.isValidationNeeded (svDb)) {
					// Database paths go to the relational validator. -1 means no problem, and any
					// other value becomes the problem code directly.
					int code = EsqlRdbValidator.validate(this) ;
					if( code != -1) {
						// report invalid reference error 
						int sev = (EsqlUtil.isValidationReportError(svDb) ) ? IMarker.SEVERITY_ERROR : IMarker.SEVERITY_WARNING ;
						String[] msgParms = {a};
						Scopes.addBuildError(new ParseProblem( xmiid, this, code, msgParms, sev, unresolvedPath));
					}
				} else if(!EsqlMsgValidator.isMsgBodyCorrelationNameCaseSensitive(lvalName) && EsqlMsgValidator.isMsgBodyCorrelationNameCaseInsensitive(lvalName) ||
				    	  !EsqlMsgValidator.isMsgRootCorrelationNameCaseSensitive(lvalName) && EsqlMsgValidator.isMsgRootCorrelationNameCaseInsensitive(lvalName) && EsqlUtil.isValidationNeeded (svDb)){
						// lvalName matches a message body or root correlation name only when case is ignored.
						emPath.addInvalidMsgReference(project, fileString);
						// report invalid reference error 
						int sev = (EsqlUtil.isValidationReportError(svMsg) ) ? IMarker.SEVERITY_ERROR : IMarker.SEVERITY_WARNING ;
						// The name was cached as invalid without running a validator, so it is
						// reported here with no further check.
						String[] msgParms = {a};
						Scopes.addBuildError(new ParseProblem(xmiid, this, 95, msgParms, sev,unresolvedPath));
				} else {
					// Looks the name up in the current scopes to see whether an ARG or a
					// correlation declaration gives it a message or table meaning.
					SyntaxNode n = Scopes.getNodeByIdentifier(lvalName);
					// lvalName maybe a correlation name declared on ARG
					if(n instanceof ArgDeclare && EsqlUtil.isValidationNeeded (svMsg)) {
						// Only ARG declarations that carry a reference type list are checked, and
						// the path is validated against those message types.
						ReferenceTypeList rList =  ((ArgDeclare) n).getReferenceTypeList();
						if(rList != null ){
								if(!EsqlMsgValidator.getInstance().validateForMessageType(this, rList)){
									// report invalid reference error 
									int sev = (EsqlUtil.isValidationReportError(svMsg) ) ? IMarker.SEVERITY_ERROR : IMarker.SEVERITY_WARNING ;
									String[] msgParms = {a};
									Scopes.addBuildError(new ParseProblem(xmiid, this, 95, msgParms, sev,unresolvedPath));
								}
						}
					} else if(n instanceof CorrelationDeclare && EsqlUtil.isValidationNeeded (svDb)){
						// or a correlation name declared on a database table
						LeftValue lv =((CorrelationDeclare) n).getRdbTable();
						// Only correlations over a path whose leading name is Database are
						// checked. code starts at 97 and keeps that value if anything in the try
						// block throws, so a failed check is still reported.
						if(lv != null && "Database".equals(lv.getIdString())) {
							 int code = 97;
							 try {
							 	Identifier tmpA = lv.getId() ;
							 	int tmpB = getTokenStart();
							 	int tmpC = getTokenEnd();
							 	PathComponentList tmpD = lv.getTerms();
							 	// The name of the first path component decides the case. A *
							 	// punctuation sets code to -1, so nothing is reported.
							 	NameClause tmpE = (getTerms()).getFirstTerm(0).getName();
							 	Punctuation tmpF = tmpE.getPunctuation();
							 	if(tmpF != null && "*".equals(tmpF.toString())){
							 		code = -1;
							 	}
							 	else {
							 		Identifier tmpG = tmpE.getIdentifier();
							 		String correlation_name = tmpG == null? "" : tmpG.getId();
							 		// A temporary LeftValue combines the table's identifier and
							 		// path with this node's token range. It is validated with the
							 		// first component's identifier text as the correlation name,
							 		// and a missing identifier passes the empty string.
							 		code = EsqlRdbValidator.validate(new LeftValue(xmiid,tmpA,tmpD,tmpB, tmpC),correlation_name, false) ;
							 	}
							 }catch (Exception e){ }
							 // Any non-negative code is reported, using the database preference
							 // for severity.
							 if(  code > -1 ) {
								// report invalid reference error 
								int sev = (EsqlUtil.isValidationReportError(svDb) ) ? IMarker.SEVERITY_ERROR : IMarker.SEVERITY_WARNING ;
								String[] msgParms = {a};
								Scopes.addBuildError(new ParseProblem(xmiid, this, code, msgParms, sev,unresolvedPath));
							 }
						}
					}
				}
			}
		 if (_timing_) { dbg.stop("LeftValue.translate: " +fileString); }
		 return a;
}

	public void setId(Identifier id){	this.id = id;	}
	public void setTerms(PathComponentList terms){	this.terms = terms;	}
	/**
	 * When the cursor lies past this node and the leading name is Database or a message
	 * correlation name, the whole path text is registered as a correlated table. The position is
	 * then passed down to the id, the terms and a SyntaxNode value, in that order.
	 */
	public void getContentAssistInfo(int txtPos, ContentAssistSymbolTable ca){
		if(txtPos > tokenEnd){
			//fill correlated RDB Table/Column Name Information for Content Assistance
			if(id != null){
				String idName = id.getIdString();
				if("Database".equals(idName))
					ca.setCorrelatedRDBTable(toString(), true);
				else if(EsqlMsgValidator.MSG_CORRELATION_NAMES.contains(idName))
					ca.setCorrelatedRDBTable(toString(), true);
			}
		}
		if(id != null)
			id.getContentAssistInfo(txtPos, ca);
		if(terms != null)
			terms.getContentAssistInfo(txtPos, ca);
		if(value != null && value instanceof SyntaxNode)
			((SyntaxNode)value).getContentAssistInfo(txtPos, ca);
	}
	/**
	 * Getter cache shared by all LeftValue instances and filled on the first getPropertyGetters
	 * call.
	 */
	private static Method[] properties = null;
	static Class leftValueClass;
	static Class classForName(String p) {
		try {
			return Class.forName(p);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
