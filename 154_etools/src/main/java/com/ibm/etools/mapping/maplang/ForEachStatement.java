package com.ibm.etools.mapping.maplang;

import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;

/**
 * 'For' statement allows to enumerate source entities sequentially.
 */
public interface ForEachStatement extends BlockOpenStatement, IIntegrity {
	/**
	 * Returns the value of the '<em><b>Source</b></em>' reference: the source entities enumeration.
	 * 
	 * @return source mappable enumeration object
	 * @see #setSource(Expression)
	 *  
	 */
	Expression getSource();

	/**
	 * Sets the value of the '{@link com.ibm.etools.mapping.maplang.ForEachStatement#getSource <em>Source</em>}' reference.
	 * 
	 * @param value
	 *            the new value of the '<em>Source</em>' reference.
	 * @see #getSource()
	 *  
	 */
	void setSource(Expression value);

}
