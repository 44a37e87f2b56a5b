package com.ibm.etools.multicore.tuning.data.functionname;

/**
 * Representation of a C/C++ funtion name. Consists of the name, optional scope, parameters and
 * const/volatile qualifiers. Usage:
 * <ul>
 * <li>Use {@link FunctionNameBuilder} to construct an instance.</li>
 * <li>Use {@link #correlate(FunctionName)} to efficiently compare two FunctionName instances
 * (e.g. in a colleciton or array), indicating a probability measure of their equality 
 * (a value of 0 being completely different to 1 being identical).</li>
 * <li>Use {@link #toString()} to convert to a nice String where names that use C linkage have no parameters.</li></ul>
 */
public class FunctionName {
    private String name;
    private String scope;
    private String parameters;
    private int numParams;
    private boolean isConst = false;
    private boolean isCFunction = false;

    /**
     * 
     * @param cSymbolName the C function symbol (C linkage)
     */
    FunctionName(String cSymbolName) {
        this(cSymbolName, "", "", 0, false, true); //$NON-NLS-1$
    }

    /**
     * @param name the C function name or C++ method/function name
     * @param scope the C++ qualifiers (class/namespace names, etc)
     * @param parameters the C++ parameters of the function call as a readable string.
     * @param numParams the C++ number of parameters
     * @param isConst true if this is a const method (i.e. const qualifier applies to implicit this parameters)
     * @param isCSymbol whether this function uses C linkage (parameters are redundant and ignored)
     */
    FunctionName(String name, String scope, String parameters, int numParams, boolean isConst,
            boolean isCSymbol) {
        this.name = name;
        this.scope = scope;
        this.parameters = parameters;
        this.numParams = numParams;
        this.isConst = isConst;
        this.isCFunction = isCSymbol;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the scope
     */
    public String getScopes() {
        return scope;
    }

    /**
     * @return the parameters
     */
    public String getParameters() {
        return parameters;
    }

    public int getParameterCount() {
        return numParams;
    }
    
    /**
     * Return whether this is a const method (i.e. const qualifier applies to implicit this parameter)
     */
    public boolean isConst() {
		return isConst;
	}
    
    /**
     * Return whether this function uses C linkage 
     */
    public boolean isCFunction() {
		return isCFunction;
	}
    
    /**
     * Every field compared in equals is hashed here except numParams, which equals also ignores.
     * The 1231/1237 pair is the same pair Boolean.hashCode uses.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (isCFunction ? 1231 : 1237);
        result = prime * result + (isConst ? 1231 : 1237);
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((parameters == null) ? 0 : parameters.hashCode());
        result = prime * result + ((scope == null) ? 0 : scope.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        // The parameter count takes no part in equality, so two names that differ only in
        // numParams are equal.
        FunctionName other = (FunctionName) obj;
        if (isCFunction != other.isCFunction)
            return false;
        if (name == null) {
            if (other.name != null)
                return false;
        } else if (!name.equals(other.name))
            return false;
        if (parameters == null) {
            if (other.parameters != null)
                return false;
        } else if (!parameters.equals(other.parameters))
            return false;
        if (scope == null) {
            if (other.scope != null)
                return false;
        } else if (!scope.equals(other.scope))
            return false;
        if (isConst != other.isConst)
            return false;
        return true;
    }

    /**
     * Render this function name into a String.
     * The render is qualifier -> name -> parameters -> const/volatiles. 
     * If this item uses C linkage, then the parameters are not rendered - it is just qualifier::name.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        if (scope != null && scope.length() != 0) {
            sb.append(scope);
            sb.append("::"); //$NON-NLS-1$
        }
        sb.append(name);
        // A C-linkage name renders without parentheses, for example "ns::foo", but still gets "
        // const" if isConst is set.
        if (!isCFunction) {
	        sb.append('(');
	        if (!isCFunction && parameters != null && parameters.length() != 0)
	            sb.append(parameters);
	        sb.append(')');
        }
        if (isConst()) {
            sb.append(" const"); //$NON-NLS-1$
        }
        return sb.toString();
    }
    
    /**
     * Correlate two components of a function name. 
     * This is not a precise match in any way.
     * Use this to provide a heuristic to sort possible matches.
     * @param other a function to compare
     * @return the probability that the two functions are the same 
     */
    public float correlate(FunctionName other) {
    	// equals runs first, so an identical name scores 1.0 even when name is null. A
    	// non-identical name with a null name falls through and scores 0.
    	if (this.equals(other)) {
    		return 1.0f;
    	} else if (other == null) {
    		return 0.0f;
    	}

    	float value = 0f;
    	if (name != null) {
    		// some mixture of the various parts is equal
    		float ptotal = 0.0f;
    		// Two C names can only score 0 or 1.0. With equal names and both counts at the
    		// constructor's 0, the result is 0.8 + 0.2.
    		if (isCFunction && other.isCFunction) {
    			// correlate pure names
    			if (name.equals(other.name)) {
    				value = 0.8f;
    				ptotal = 0.2f;
    			} else {
    				return 0.0f;
    			}
    		} else if (!isCFunction && !other.isCFunction()) {
        		// correlate the name and parameters
    			if (name.equals(other.name)) {
    				// C++ with both sides matching: 0.2 base, plus 0.15 for the same scope, plus
    				// 0.05 for matching const, plus the 0.6 parameter share, which comes to 1.0 at
    				// most. A scope that is only a suffix match scores 0.075 instead of 0.15.
    				value = 0.2f;
    				ptotal = 0.6f;
    				if (sameScope(other)) {
    					value += 0.15f;
    				}
    				else if (scope != null && other.scope != null && (scope.endsWith(other.scope)
							|| other.scope.endsWith(scope))) {
						value += 0.075f;
					}
    				if (isConst == other.isConst)
    					value += 0.05f;
    				
    				// NOTE in C++, the return type is not part of the function name,
    				// so if we add ptotal for parameters the total possible is 1.0f
    			} else {
    				// names don't match so return.
    				return 0.0f;
    			}
    		} else {
        		// either this or other (or both) is C,
    			// so correlate the names only.
        		if (name.equals(other.name)) { 
        			// Mixed C and C++ here: 0.4 + 0.15 + 0.05 + 0.4 reaches 1.05, which is why the
        			// result is clamped at the end.
        			value = 0.4f;			
        			ptotal = 0.4f;
        			if (sameScope(other)) {
    					value += 0.15f;
    				}
    				else if (scope != null && other.scope != null && (scope.endsWith(other.scope)
							|| other.scope.endsWith(scope))) {
						value += 0.075f;
					}
    				if (isConst == other.isConst)
    					value += 0.05f;
        		}
        		else
        			return 0.0f;
        	}
    		
    		// A count mismatch adds nothing. Equal nonzero counts add half of ptotal, and
    		// identical parameter strings add the other half.
    		if (ptotal > 0.0f) {
    			// see if the parameter list and count match.
        		if (numParams == other.numParams) {
        			if (numParams == 0) {
            			// if both functions have no parameters, then the matching value was
        				// for the entire function.
        				value += ptotal;
        			} else {
        				// they have an equal number of parameters
        				value += ptotal/2.0f;
        				// check parameter types
        				if (parameters != null && parameters.equals(other.parameters)) {
        					value += ptotal/2.0f;
        					
        				}
        			}
        		} else {
        			// they have unequal parameter counts, nothing to compare. 
        		}
        	}
    	}
    	return Math.min(1.0f, value);
    }

	/**
	 * Null and empty scopes count as equal, so "" and null match each other here even though
	 * equals would tell them apart.
	 */
	private boolean sameScope(FunctionName other) {
		// check for any null or empty mismatches
		if (other == null) return false;
		if (scope == null && other.scope == null) {
			return true;
		}
		if (scope == null && other.scope != null && other.scope.isEmpty()) {
			return true;
		} 
		if (scope != null && scope.isEmpty() && other.scope == null) {
			// nonempty null or is empty
			return true;
		} 
		if (scope != null && scope.equals(other.scope)) {
			return true;
		}
		return false;
	}
}
