package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

/**
 * Table-driven ESQL parser used by the migration tooling: the parse loop
 * and the semantic actions of its grammar rules.
 */
public class SqlMigrationParser
{
  	boolean yydebug;        //do I want debug output?
  	int yynerrs;            //number of errors so far
  	int yyerrflag;          //was there an error?
  	int yychar;             //the current working character
  	/**
  	 * This is the index of the top entry. It is -1 when empty, which is what the underflow checks
  	 * in error recovery test for.
  	 */
  	int stateptr;           //top of the state stack, negative when empty

  	SyntaxNode yyval;             //semantic value produced by a reduction
  	SyntaxNode yylval;             //the semantic value of the lookahead symbol

    /**
     * These are rule-indexed tables covering rules 0..623. yylhs gives each rule's left-hand
     * nonterminal and yylen its right-hand length.
     */
    static final short[] yylhs = new short[624];
    static final short[] yylen = new short[624];
    /**
     * These are state-indexed tables covering states 0..1325. Per state they hold the default
     * reduction, the shift base and the reduce base.
     */
    static final short[] yydefred = new short[1326];
    /**
     * These are nonterminal-indexed tables covering 145 nonterminals. yygindex is the goto base
     * and yydgoto the default goto target.
     */
    static final short[] yydgoto = new short[145];
    static final short[] yysindex = new short[1326];
    static final short[] yyrindex = new short[1326];
    static final short[] yygindex = new short[145];
    /**
     * yytable and yycheck are parallel and must keep the same length. Every bounds test in yyparse
     * uses 26089, the last valid index of both.
     */
    static final short[] yytable = new short[26090];
    static final short[] yycheck = new short[26090];
    static final String yyname[];
    static final String yyrule[];

  	/**
  	 * parsePos is the current input position as tracked during parsing. Most actions copy it into
  	 * startPos once a construct is complete.
  	 */
  	protected int parsePos = 0;
  	protected int startPos = 0;
  	/**
  	 * keywordMatching is switched off and on by grammar actions. fixKeywordMatching, when set,
  	 * prevents two of those actions from changing it.
  	 */
  	protected boolean keywordMatching = true;
  	protected boolean fixKeywordMatching = false;
  	protected boolean identifier_ca_namespace = false;
    protected boolean identifier_ca_schema = false;
    protected boolean fLeftValueFlag = false;
    protected boolean updateIdentifierCa = false;
  	protected ISyntaxNodeFactory factory;
    protected boolean identifier_ca_off_declare = false;
    protected boolean inCaseClauseFlag = false;

	//###############################################################
	// method: yyparse : parse input and execute indicated items
	//###############################################################
int yyparse()
{
    boolean doaction;
    init_stacks();
    yynerrs = 0;
    yyerrflag = 0;
    int yyn = 0;
    // A negative yychar means no lookahead is held. The inner loop calls yylex only when yychar <
    // 0. Every consumed token therefore resets yychar to -1 so that the next token is read on
    // demand.
    yychar = -1;              //impossible char forces a read
    int yystate = 0;            //initial state
    state_push(yystate);   //save it
    while (true) //until parsing is done, either correctly, or w/error
      {
      doaction=true;
      if (yydebug) debug("loop");
      //#### NEXT ACTION (from reduction table)
        yyn = yydefred[yystate];
        // yydefred holds the default reduction for a state. A non-zero entry reduces without
        // looking at the lookahead. Zero means the lookahead decides between shift, reduce and
        // error.
        while (yyn == 0) {
          if (yydebug) debug("yyn:"+yyn+"  state:"+yystate+"  char:"+yychar);
          //#### NEXT TOKEN
          if (yychar < 0)       //we want a char?
            {
              yychar = yylex();  //get next token
              //#### ERROR CHECK ####
              if (yychar < 0)    //it it didn't work/error
                {
                  // The lexer signals failure with a negative value. It is mapped to 0, the
                  // end-of-input code, so the table lookups never index with a negative token. At
                  // the top level, 0 is also the only code that lets the parse finish.
                  yychar = 0;      //change it to default string (no -1!)
                  if (yydebug)
                    yylexdebug(yystate,yychar);
                }
            }//yychar<0
            yyn = yysindex[yystate];  //get amount to shift by (shift index)
            if (yyn != 0){
              // The shift index is a base offset for this state. Adding the token code gives a
              // slot in the packed tables. The slot counts only if it lies within 0..26089, the
              // last index of yytable and yycheck, and yycheck at that slot holds the same token.
              // Otherwise the slot belongs to another state, and the shift does not apply.
              if ((yyn += yychar) >= 0 && yyn <= 26089 && yycheck[yyn] == yychar)
                {
                  if (yydebug)
                    debug("state "+yystate+", shifting to state "+yytable[yyn]);
                  //#### NEXT STATE ####
                  yystate = yytable[yyn];//we are in a new state
                  state_push(yystate);   //save it
                  val_push(yylval);      //push our lval as the input for next rule
                  yychar = -1;           //since we have 'eaten' a token, say we need another
                  // yyerrflag counts down from 3 with each token shifted after an error. A new
                  // syntax error is reported only once it has reached 0, so a cascade of errors
                  // right after one mistake yields a single message.
                  if (yyerrflag > 0)     //have we recovered an error?
                    --yyerrflag;        //give ourselves credit
                  // A shift runs no semantic action. doaction is cleared so that the code after
                  // the loop skips the switch and the stack reduction.
                  doaction=false;        //but don't process yet
                  break;   //quit the yyn=0 loop
                }
            }

            yyn = yyrindex[yystate];  //reduce
          // Reduce lookup uses the same packed-table test as the shift lookup, but starts from
          // yyrindex. A zero index means this state has no token-specific reduce, so control falls
          // through to error recovery.
          if ((yyn != 0) && (yyn += yychar) >= 0 && yyn <= 26089 && yycheck[yyn] == yychar)
            {
              if (yydebug) debug("reduce");
              //#### REDUCE ####
              yyn = yytable[yyn];
              doaction=true; //get ready to execute
              break;         //drop down to actions
            }
          else //ERROR RECOVERY
            {
              // A syntax error is counted and reported only when no recovery is in progress. While
              // yyerrflag is above 0, later failures are absorbed silently.
              if (yyerrflag==0)
                {
                  yyerror("syntax error");
                  yynerrs++;
                }
              // Below 3 means this is a fresh error, or at least one token has been shifted since
              // the last one. Values 1 and 2 enter this branch as well. In that case the state
              // stack is unwound to find a state that accepts the error token. With yyerrflag
              // already at 3, no token has been shifted since the last error, so the lookahead
              // token is thrown away instead.
              if (yyerrflag < 3) //low error count?
                {
                  // Setting the flag to 3 means three real tokens must be shifted before another
                  // error is reported.
                  yyerrflag = 3;
                  while (true)   //do until break
                    {
                      // If every state has been popped, no enclosing construct can absorb the
                      // error. The parse then fails with return value 1 instead of reading below
                      // the stack.
                      if (stateptr<0)   //check for under & overflow here
                        {
                          yyerror("stack underflow. aborting...");
                          return 1;
                        }
                      // Token code 256 is the error token. This looks for a state on the stack
                      // that has a shift on it, which is where grammar rules containing error take
                      // over.
                      yyn = yysindex[state_peek(0)];
                      //256 is the error token
                      if ((yyn != 0) && (yyn += 256) >= 0 &&
                          yyn <= 26089 && yycheck[yyn] == 256)
                        {
                          if (yydebug)
                            debug("state "+state_peek(0)+", error recovery shifting to state "+yytable[yyn]+" ");
                          yystate = yytable[yyn];
                          state_push(yystate);
                          // The error token has no semantic value of its own. The current yylval
                          // is pushed so that the value stack stays the same depth as the state
                          // stack. Rules that match error can then still call val_peek on that
                          // position.
                          val_push(yylval);
                          doaction=false;
                          break;
                        }
                      else
                        {
                          if (yydebug)
                            debug("error recovery discarding state "+state_peek(0)+" ");
                          // This underflow check is made again just before popping, so a pop never
                          // runs on an empty stack.
                          if (stateptr<0)   //check for under & overflow here
                            {
                              yyerror("Stack underflow. aborting...");
                              return 1;
                            }
                          // The state and value stacks are always popped together. Popping only
                          // one would shift every later val_peek offset by one.
                          state_pop();
                          val_pop();
                        }
                    }
                }
              else            //discard this token
                {
                  // At end of input, discarding the token cannot make progress. The parse aborts
                  // with 1 instead of looping forever on token 0.
                  if (yychar == 0)
                    return 1; //yyabort
                  if (yydebug)
                    {
                      String s = null;
                      // yyname covers token codes 0..449 only. Larger codes, or codes with no
                      // name, are printed as illegal-symbol.
                      if (yychar <= 449) s = yyname[yychar];
                      if (s == null) s = "illegal-symbol";
                      debug("state "+yystate+", error recovery discards token "+yychar+" ("+s+")");
                    }
                  // Dropping the lookahead forces a fresh yylex call on the next pass. The parser
                  // stays in the same state until a token it can use arrives.
                  yychar = -1;  //read another
                }
              // After recovery yystate may have changed. The inner loop must test the default
              // reduction of the new state before trying the next token.
              yyn = yydefred[yystate];  //look up the default action of the current state again
            }//end error recovery
        }//yyn=defred[yystate]
        // doaction is false after a shift or an error-token shift. Only a reduction, found either
        // through yydefred or through the reduce table, runs an action.
        if (doaction)   //any reason not to?
          {
        // yylen gives the number of symbols on the right-hand side of the rule. That is how many
        // state and value entries the reduction removes.
        int yym=yylen[yyn];          //get count of terminals on rhs
        if (yydebug)
          debug("state "+yystate+", reducing "+yym+" by rule "+yyn+" ("+yyrule[yyn]+")");
        // By default the rule's value is its first right-hand symbol. For a rule of length 3 this
        // is val_peek(2). Actions below overwrite it. Empty rules leave yyval as it was from the
        // previous reduction.
        if (yym>0)                 //if count of rhs not 'nil'
          yyval = val_peek(yym-1); //get current semantic value
        // Inside each action, val_peek(k) is the k-th value from the top. For a rule with n
        // symbols, val_peek(n-1) is the leftmost symbol and val_peek(0) is the rightmost. A node
        // usually spans from getTokenStart of the leftmost value to getTokenEnd of the rightmost.
        switch(yyn)
          {
//########## USER-SUPPLIED ACTIONS ##########
case 1:
{
		// The resource spans only its own body value. Nothing around it, at the top or the bottom
		// of the stack, contributes to the span.
		yyval = factory.getESQLResource(null, val_peek(1),null, val_peek(1).getTokenStart(), val_peek(1).getTokenEnd());
	}

break;
case 2:
{
		// A resource built from a body and a trailing part spans from the first to the last of the
		// two. For example, a start of 10 and an end of 250 give the range 10..250.
		yyval = factory.getESQLResource(null, val_peek(2),val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 3:
{
		yyval = factory.getESQLResource(null, val_peek(3),val_peek(0), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 4:
{
		// Only the trailing part is present here, so it supplies both ends of the span.
		yyval = factory.getESQLResource(null, null,val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 5:
{
		yyval = factory.getESQLResource(val_peek(0), null,null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 6:
{
		yyval = factory.getESQLResource(val_peek(3), val_peek(1),null, val_peek(3).getTokenStart(), val_peek(1).getTokenEnd());
	}

break;
case 7:
{
		yyval = factory.getESQLResource(val_peek(4), val_peek(1),null, val_peek(4).getTokenStart(), val_peek(1).getTokenEnd());
	}

break;
case 8:
{
		yyval = factory.getESQLResource(val_peek(4), val_peek(2),val_peek(0), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 9:
{
		yyval = factory.getESQLResource(val_peek(5), val_peek(2),val_peek(0), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 10:
{
		yyval = factory.getESQLResource(val_peek(5), val_peek(3),val_peek(0), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 11:
{
		yyval = factory.getESQLResource(val_peek(2), null,null, val_peek(2).getTokenStart(), val_peek(2).getTokenEnd());
	}

break;
case 12:
{
		yyval = factory.getESQLResource(val_peek(5), val_peek(3),null, val_peek(5).getTokenStart(), val_peek(3).getTokenEnd());
	}

break;
case 13:
{
		yyval = factory.getESQLResource(null, val_peek(3),null, val_peek(3).getTokenStart(), val_peek(3).getTokenEnd());
	}

break;
case 14:
{
		yyval = factory.getESQLResource(val_peek(6), val_peek(3),val_peek(0), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 15:
{
		yyval = factory.getESQLResource(val_peek(1), null, val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 16:
{
		yyval = factory.getESQLResource(val_peek(2), null, val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 17:
{
		SyntaxNode errToken = val_peek(1);
		// The value in the error position can be null. A null value has no token range, so the
		// resource falls back to the empty span 0..0.
		if (errToken != null) {
			yyval = factory.getESQLResource(null, null, null, val_peek(1).getTokenStart(), val_peek(1).getTokenEnd());
		}else {
			yyval = factory.getESQLResource(null, null, null, 0, 0);
		}
	}

break;
case 18:
{
		// No source symbol is available for this resource, so it gets the fixed span 0..0.
		yyval = factory.getESQLResource(null, null, null, 0, 0);
	}

break;
case 19:
{
		// These two mid-rule actions bracket a region of the grammar. identifier_ca_namespace is
		// true only between them, and each begin action must be matched by its end action.
		identifier_ca_namespace = true;
	}

break;
case 20:
{
		identifier_ca_namespace = false;
	}

break;
case 21:
{
		val_peek(0);
		// The contents list is built left-recursively. Each reduction adds one item to the list
		// held in val_peek(1), and the span grows to end at the new item.
		yyval = factory.getEsqlContents((EsqlContents)val_peek(1), val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		// startPos moves to the current position after each finished construct. Nearly every
		// action that builds a complete statement does the same.
		startPos = parsePos;
	}

break;
case 22:
{
		val_peek(0);
		yyval = factory.getEsqlContents(null, val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 23:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 24:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 25:
{
		yyval = factory.getCompaundStatement(null, null, val_peek(0), null, null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;	
	}

break;
case 26:
{
		yyval = val_peek(0);
	}

break;
case 27:
{
		yyval = val_peek(0);
	}

break;
case 28:
{
		yyval = val_peek(0);
	}

break;
case 29:
{
		// The module's start token sits 6 symbols below the top, but its contents are taken from
		// val_peek(3). The span runs from that first keyword to the final symbol.
		yyval = factory.getDatabaseModuleDefinition(val_peek(3), null, val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 30:
{
		yyval = factory.getDatabaseModuleDefinition(val_peek(4), val_peek(3), val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 31:
{
		yyval = factory.getDatabaseModuleDefinition(val_peek(4), null, val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 32:
{
		// In this form the span ends at val_peek(1), not at the last symbol.
		yyval = factory.getDatabaseModuleDefinition(val_peek(2), val_peek(1), val_peek(5).getTokenStart(), val_peek(1).getTokenEnd());
		startPos = parsePos;
	}

break;
case 33:
{
		yyval = factory.getComputeModuleDefinition(val_peek(3), null, val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 34:
{
		yyval = factory.getComputeModuleDefinition(val_peek(4), val_peek(3), val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 35:
{
		yyval = factory.getComputeModuleDefinition(val_peek(4), null, val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 36:
{
		yyval = factory.getComputeModuleDefinition(val_peek(2), val_peek(1), val_peek(5).getTokenStart(), val_peek(1).getTokenEnd());
		startPos = parsePos;
	}

break;
case 37:
{
		yyval = factory.getFilterModuleDefinition(val_peek(3), null, val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 38:
{
		yyval = factory.getFilterModuleDefinition(val_peek(4), val_peek(3), val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 39:
{
		yyval = factory.getFilterModuleDefinition(val_peek(4), null, val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 40:
{
		yyval = factory.getFilterModuleDefinition(val_peek(2), val_peek(1), val_peek(5).getTokenStart(), val_peek(1).getTokenEnd());
		startPos = parsePos;
	}

break;
case 41:
{
			yyval = factory.getModuleContents((ModuleContents)val_peek(1), (Expression)val_peek(0),
				val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 42:
{
			yyval = factory.getModuleContents((ModuleContents)val_peek(1), (Expression)val_peek(0),
				val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 43:
{
			yyval = factory.getModuleContents(null, (Expression) val_peek(0),
				val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 44:
{
			yyval = factory.getModuleContents(null, (Expression)val_peek(0),
				val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 45:
{
	  		yyval = factory.getRoutine(val_peek(4), val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	  		startPos = parsePos;

		}

break;
case 46:
{
			yyval = factory.getRoutine(val_peek(1), val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 47:
{
			yyval = factory.getRoutine(val_peek(2), val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 48:
{
			yyval = factory.getRoutine(val_peek(2), val_peek(0), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 49:
{
			yyval = factory.getRoutine(null, val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 50:
{
			// This rule yields only a problem node. It keeps just the span from val_peek(2) to
			// val_peek(0), so that a routine that fails to parse still occupies its place.
			yyval = factory.getRoutineProblem( val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 51:
{
		yyval = factory.getRoutineSignature((Identifier)val_peek(4), null, (KeyWord)val_peek(0), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 52:
{
			yyval = factory.getRoutineSignature((Identifier)val_peek(3), null, null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
	   	}

break;
case 53:
{
			yyval = factory.getRoutineSignature((Identifier)val_peek(5), (ParamDeclList)val_peek(3), (KeyWord)val_peek(0), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 54:
{
			yyval = factory.getRoutineSignature((Identifier)val_peek(4), (ParamDeclList)val_peek(2), null, val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 55:
{
			yyval = factory.getRoutineSignature((Identifier)val_peek(5), null, (KeyWord)val_peek(0), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 56:
{
			yyval = factory.getRoutineSignature((Identifier)val_peek(4), null, null, val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 57:
{
			yyval = factory.getRoutineSignature((Identifier)val_peek(2), null, null, val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 58:
{
			yyval = factory.getRoutineSignature((Identifier)val_peek(3), (ParamDeclList)val_peek(1), null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
	   	}

break;
case 59:
{
			yyval = factory.getRoutineSignature((Identifier)val_peek(3), null, null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
	   	}

break;
case 60:
{
			// No schema name is passed in these forms, only the span. The schema node is given a
			// name only in the form below.
			yyval = factory.getSchemaDeclaration(null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
	   	}

break;
case 61:
{
			yyval = factory.getSchemaDeclaration(null, val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
	   	}

break;
case 62:
{
			yyval = factory.getSchemaDeclaration(val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
	   	}

break;
case 63:
{
			yyval = factory.getImportStatement(null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 64:
{
			yyval = factory.getImportStatement(val_peek(1), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 65:
{
		// Like the namespace pair above, these actions switch identifier_ca_schema on and off
		// around a region and must stay paired.
		identifier_ca_schema = true;
	}

break;
case 66:
{
		identifier_ca_schema = false;
	}

break;
case 67:
{
			yyval = factory.getPathList(val_peek(2), val_peek(0) , val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;			
		}

break;
case 68:
{
			yyval = factory.getPathList(null, val_peek(0) , val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;			
		}

break;
case 69:
{
			// The schema component list does not move startPos, unlike most list actions here.
			yyval = factory.getSchemaComponentList((SchemaComponentList)val_peek(2),(Identifier)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 70:
{
			yyval = factory.getSchemaComponentList(null,(Identifier)val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 71:
{
		    		yyval = factory.getResourceName(val_peek(2), val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		    		startPos = parsePos;
				}

break;
case 72:
{
		    		yyval = factory.getResourceName(null, val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		    		startPos = parsePos;
				}

break;
case 73:
{
			yyval = factory.getParamDeclList((ParamDeclList)val_peek(2), (ParamDecl)val_peek(0),
				val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 74:
{
			yyval = factory.getParamDeclList(null, (ParamDecl)val_peek(0),
				val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 75:
{
			yyval = factory.getParamDeclList((ParamDeclList)val_peek(2), (ParamDecl)val_peek(0),
				val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 76:
{
			yyval = factory.getParamDeclList(null, (ParamDecl)val_peek(0),
				val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 77:
{
			yyval = factory.getReferenceTypeList((ReferenceTypeList)val_peek(1), (ExpressionList)val_peek(0),
				val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
	}

break;
case 78:
{
			yyval = factory.getReferenceTypeList(null, (ExpressionList)val_peek(0),
				val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
	}

break;
case 79:
{
			yyval = factory.getParamDecl(null, val_peek(1), val_peek(0), null, null, null,
				val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 80:
{
			yyval = factory.getParamDecl(null, val_peek(2), val_peek(0), null, val_peek(1), null,
				val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 81:
{
			yyval = factory.getParamDecl(null, val_peek(1), null, null, val_peek(0), null,
				val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 82:
{
			yyval = factory.getParamDecl(null, val_peek(1), null, null, val_peek(0), null,
				val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 83:
{
			yyval = factory.getParamDecl(null, val_peek(2), val_peek(1), null, null, val_peek(0),
				val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 84:
{
			yyval = factory.getParamDecl(null, val_peek(3), val_peek(1), null, val_peek(2), val_peek(0),
				val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 85:
{
			yyval = factory.getParamDecl(null, val_peek(2), null, null, val_peek(1), val_peek(0),
				val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 86:
{
			yyval = factory.getParamDecl(null, val_peek(2), null, null, val_peek(1), val_peek(0),
				val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 87:
{
			yyval = factory.getParamDecl(null, val_peek(2), val_peek(1), val_peek(0), null, null,
				val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 88:
{
			// The node from the declaration is reused, not copied. The mode keyword is attached to
			// it, and its start is pulled back to the mode keyword so that the span includes IN,
			// OUT or INOUT.
			yyval = val_peek(0);
			((ParamDecl)yyval).setMode(val_peek(1)); //IN/OUT/INOUT
			if(yyval!=null && val_peek(0)!=null){
				yyval.setTokenStart(val_peek(1).getTokenStart());
			}
			startPos = parsePos;
		}

break;
case 89:
{
		yyval = factory.getCompaundStatement(null, val_peek(2), null, val_peek(1), null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;	
	}

break;
case 90:
{
		yyval = factory.getCompaundStatement(null, val_peek(3), null, null, null, val_peek(3).getTokenStart(), val_peek(1).getTokenEnd());
		startPos = parsePos;	
	}

break;
case 91:
{
		yyval = factory.getCompaundStatement(null, val_peek(3), val_peek(2), val_peek(1), null, val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;	
	}

break;
case 92:
{
		yyval = factory.getCompaundStatement(null, val_peek(2), val_peek(1), null, null, val_peek(2).getTokenStart(), val_peek(1).getTokenEnd());
		startPos = parsePos;	
	}

break;
case 93:
{
		SyntaxNode semiColon = val_peek(0);
		semiColon.getTokenEnd();
		// A labelled block carries its start label in val_peek(5) and its end label in
		// val_peek(1). The span runs from the start label to the final symbol.
		yyval = factory.getCompaundStatement(val_peek(5), val_peek(4), val_peek(3), val_peek(2), val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
		// The label check is wrapped so that any exception from it, including a failed cast to
		// Identifier, is only logged. The block node has already been built, so parsing goes on.
		try {
			String startLabel = ((Identifier)val_peek(5)).getId();
			String endLabel = ((Identifier)val_peek(1)).getId();
			factory.compareLabels(startLabel, endLabel);
		} catch (Exception e) {
			EsqlMigrationUtil.logError(e);
		}
		startPos = parsePos;
	}

break;
case 94:
{
		yyval = factory.getCompaundStatement(val_peek(4), val_peek(3), null, val_peek(2), val_peek(1), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
		try {
			String startLabel = ((Identifier)val_peek(4)).getId();
			String endLabel = ((Identifier)val_peek(1)).getId();
			factory.compareLabels(startLabel, endLabel);
		} catch (Exception e) {
			EsqlMigrationUtil.logError(e);
		}
		startPos = parsePos;	
	}

break;
case 95:
{
		yyval = factory.getCompaundStatement(val_peek(5), val_peek(4), null, val_peek(2), val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;	
	}

break;
case 96:
{
		yyval = factory.getCompaundStatement(val_peek(4), val_peek(3), val_peek(2), val_peek(1), null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;	
	}

break;
case 97:
{
		yyval = factory.getCompaundStatement(null, null, val_peek(0), null, null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;	
	}

break;
case 98:
{
		yyval = factory.getCompaundStatement(null, null, val_peek(1), null, null, val_peek(1).getTokenStart(), val_peek(1).getTokenEnd());
		startPos = parsePos;	
	}

break;
case 99:
{

		yyval = val_peek(0);	
		startPos = parsePos;	
	}

break;
case 100:
{

		yyval = val_peek(0);	
		startPos = parsePos;	
	}

break;
case 101:
{
		yyval = val_peek(0);	
		startPos = parsePos;	
	}

break;
case 102:
{
		yyval = val_peek(0);	
		startPos = parsePos;	
	}

break;
case 103:
{
		yyval = val_peek(0);
		startPos = parsePos;		
	}

break;
case 104:
{
		yyval = factory.getUDRCall(val_peek(2), null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;		
	}

break;
case 105:
{
		yyval = factory.getUDRCall(val_peek(3), val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;		
	}

break;
case 106:
{
		yyval = factory.getStatementList((StatementList)val_peek(1), (CompaundStatement)val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		// Here startPos is set to the end of the statement just added, not to parsePos.
		startPos = val_peek(0).getTokenEnd();		
	}

break;
case 107:
{
		yyval = factory.getStatementList(null, (CompaundStatement)val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = val_peek(0).getTokenEnd();		
	}

break;
case 108:
{
			// These two actions push and pop a factory stack frame. They must stay paired so that
			// the frames nest the same way as the blocks they surround.
			factory.pushStackFrame(); 
		}

break;
case 109:
{
			factory.popStackFrame();
		}

break;
case 110:
{
			// Error rules produce an error expression covering the bad text, so that later nodes
			// still see a node in that position.
			yyval = factory.getErrorExpr(val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 111:
{
		identifier_ca_off_declare = false;
	}

break;
case 112:
{
		updateIdentifierCa = true;
	}

break;
case 113:
{
		updateIdentifierCa = false;
	}

break;
case 114:
{
			yyval = factory.getExternalProcedureCall(val_peek(4), val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;		
	}

break;
case 115:
{
		yyval = val_peek(1);
		// The inner node is reused, and its span is widened to take in the delimiters at
		// val_peek(2) and val_peek(0).
		yyval.setTokenStart(val_peek(2).getTokenStart());
		yyval.setTokenEnd	(val_peek(0).getTokenEnd());
			startPos = parsePos;		
	}

break;
case 116:
{
		yyval = val_peek(0);
		startPos = parsePos;		
	}

break;
case 117:
{
			yyval = factory.getPropagateStatement(val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
	}

break;
case 118:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 119:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 120:
{
			yyval = factory.getErrorExpr(val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
	}

break;
case 121:
{
		yyval = val_peek(0);
	}

break;
case 122:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 123:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 124:
{
			yyval = factory.getDetach((LeftValue)val_peek(1), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 125:
{
			yyval = factory.getAttach(val_peek(5), val_peek(3), val_peek(1), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 126:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 127:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 128:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 129:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 130:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 131:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 132:
{
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 133:
{
		// The same factory call serves the expression form in case 385. setStatement marks this
		// node as the statement form.
		yyval = factory.getPassthru((CommaSepExprList)(val_peek(2)), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
		((PassThru)yyval).setStatement();
		startPos = parsePos;		
	}

break;
case 134:
{
		yyval = factory.getEval((Expression)(val_peek(2)), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
		((Eval)yyval).setStatement();
		startPos = parsePos;
	}

break;
case 135:
{
		yyval = factory.getMsgDelete(val_peek(2), val_peek(1), null, val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 136:
{
		yyval = factory.getMsgDelete(val_peek(3), val_peek(1), val_peek(2), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 137:
{
		yyval = factory.getMsgDelete(val_peek(3), val_peek(1), val_peek(2), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 138:
{
		yyval = factory.getMsgDelete(val_peek(3), val_peek(1), val_peek(2), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 139:
{
		yyval = factory.getMsgDelete(val_peek(3), val_peek(1), val_peek(2), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 140:
{
		// The insert span ends at val_peek(1), one symbol before the end of the rule.
		yyval = factory.getInsert((LeftValue)val_peek(9), null, (CommaSepExprList)val_peek(4), val_peek(11).getTokenStart(), val_peek(1).getTokenEnd());
		startPos = parsePos;
	}

break;
case 141:
{
		yyval = factory.getInsert((LeftValue)val_peek(14), (ColumnNameList)val_peek(9), (CommaSepExprList)val_peek(2), val_peek(16).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 142:
{
		yyval = factory.getDelete((LeftValue)val_peek(3), (Correlation)val_peek(2), (WhereClause) val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;		
	}

break;
case 143:
{
		yyval = factory.getDelete((LeftValue)val_peek(3), (Correlation)val_peek(2), null, val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;		
	}

break;
case 144:
{
		yyval = factory.getUpdate((LeftValue)val_peek(8), (Correlation)val_peek(6), (UpdateAssignmentList)val_peek(3), (WhereClause) val_peek(1), val_peek(9).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;		
	}

break;
case 145:
{
		yyval = factory.getUpdate((LeftValue)val_peek(8), (Correlation)val_peek(6), (UpdateAssignmentList)val_peek(3), null, val_peek(9).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;		
	}

break;
case 146:
{
		yyval = factory.getReturn((Expression)val_peek(1),val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 147:
{
		yyval = factory.getReturn(null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 148:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 149:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 150:
{
		yyval = factory.getDeclare(val_peek(3), val_peek(2), null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 151:
{
		yyval = factory.getDeclare(val_peek(1), null, null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 152:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 153:
{
		yyval = factory.getDeclare(val_peek(4), val_peek(2), val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 154:
{
		yyval = factory.getDeclare(val_peek(5), val_peek(3), null, val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 155:
{
		yyval = factory.getDeclare(val_peek(4), null, val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 156:
{
  			yyval = factory.getConstantDefinition(null, null, val_peek(5), val_peek(2), val_peek(1), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
  			startPos = parsePos;
 		}

break;
case 157:
{
  			yyval = factory.getConstantDefinition(null, val_peek(4), val_peek(5), null, val_peek(2), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
  			startPos = parsePos;
 		}

break;
case 158:
{
  			yyval = factory.getConstantDefinition(val_peek(2), null, val_peek(4), null, val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
  			startPos = parsePos;
 		}

break;
case 159:
{
			yyval = factory.getWhile(null, val_peek(7), val_peek(4), val_peek(8).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;
			}

break;
case 160:
{
			yyval = factory.getWhile(null, val_peek(4), val_peek(1), val_peek(5).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;
			}

break;
case 161:
{
			yyval = factory.getWhile(val_peek(10), val_peek(8), val_peek(5), val_peek(10).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;
			// Unlike in case 93, the label comparison here is not wrapped. An exception from the
			// cast or from compareLabels leaves this action.
			String startLabel = ((Identifier)val_peek(10)).getId();
			factory.compareLabels(startLabel, ((Identifier)val_peek(2)).getId());
			}

break;
case 162:
{
			yyval = factory.getErrorExpr(val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 163:
{
			yyval = factory.getErrorExpr(val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 164:
{
			yyval = factory.getWhile(null, val_peek(4), null, val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 165:
{
			yyval = factory.getWhile(null, val_peek(2), null, val_peek(3).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;
			}

break;
case 166:
{
			yyval = factory.getThrowStatement(val_peek(1), null,null,null,null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 167:
{
			yyval = factory.getThrowStatement(val_peek(2), val_peek(1),null,null,null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 168:
{
			yyval = factory.getThrowStatement(val_peek(3), val_peek(2),val_peek(1),null,null, val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 169:
{
			yyval = factory.getThrowStatement(val_peek(4), val_peek(3),val_peek(2),val_peek(1),null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 170:
{
			yyval = factory.getThrowStatement(val_peek(5), val_peek(4),val_peek(3),val_peek(2),val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 171:
{
			yyval = factory.getThrowQualifierClause(val_peek(0),null,null,null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 172:
{
			yyval = factory.getThrowQualifierClause(null, val_peek(0),null,null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 173:
{
			yyval = factory.getThrowQualifierClause(null, null, val_peek(1),null, val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 174:
{
			yyval = factory.getThrowQualifierClause(null, null, null,val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 175:
{
			yyval = factory.getThrowException(val_peek(1), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 176:
{
			yyval = factory.getThrowException(null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 177:
{
			yyval = factory.getIfThenElse(val_peek(7),val_peek(4), null,null,  val_peek(8).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 178:
{
			yyval = factory.getIfThenElse(val_peek(8),val_peek(5), val_peek(4),null,  val_peek(9).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 179:
{
			yyval = factory.getIfThenElse(val_peek(7),null, val_peek(4),null,  val_peek(8).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 180:
{
			yyval = factory.getIfThenElse(val_peek(6),null, null,null,  val_peek(7).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 181:
{
			yyval = factory.getIfThenElse(val_peek(11),val_peek(8), null,val_peek(4),  val_peek(12).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 182:
{
			yyval = factory.getIfThenElse(val_peek(12),val_peek(9), val_peek(8),val_peek(4),  val_peek(13).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 183:
{
			yyval = factory.getIfThenElse(val_peek(10),null, null,val_peek(4),  val_peek(11).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 184:
{
			yyval = factory.getIfThenElse(val_peek(7),null, null,val_peek(1),  val_peek(8).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 185:
{
			yyval = factory.getIfThenElse(val_peek(10),val_peek(7), null,null,  val_peek(11).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 186:
{
			yyval = factory.getIfThenElse(val_peek(9),null, null,null,  val_peek(10).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 187:
{
			yyval = factory.getIfThenElse(val_peek(4),val_peek(1), null,null,  val_peek(5).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 188:
{
			// The if-node ends at val_peek(2), not at the last symbol.
			yyval = factory.getIfThenElse(val_peek(3),null, null,null,  val_peek(4).getTokenStart(), val_peek(2).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 189:
{
			yyval = factory.getIfThenElse(val_peek(8),val_peek(5), null,val_peek(1),  val_peek(9).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;		
			}

break;
case 190:
{
			yyval = factory.getIfThenElse(val_peek(7),val_peek(4),null,null,val_peek(8).getTokenStart(), val_peek(3).getTokenEnd());
			startPos = parsePos;
			}

break;
case 191:
{
			yyval = factory.getIfThenElse(val_peek(6),null,null,null,val_peek(7).getTokenStart(), val_peek(3).getTokenEnd());
			startPos = parsePos;
			}

break;
case 192:
{
			yyval = factory.getIfThenElse(val_peek(5),null,null,null,val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 193:
{
			yyval = factory.getIfThenElse(val_peek(6),val_peek(3),null,null,val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 194:
{
			yyval = factory.getElseClauseList((ElseClauseList)val_peek(1), (ElseClause)val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 195:
{
			yyval = factory.getElseClauseList(null, (ElseClause)val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 196:
{
			yyval = factory.getElseClause(val_peek(2),val_peek(0),val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 197:
{
			yyval = factory.getElseClause(val_peek(1),null,val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 198:
{
			yyval = factory.getCaseStatement(val_peek(4), val_peek(3) ,null, val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;	
		}

break;
case 199:
{
			yyval = factory.getCaseStatement(null, val_peek(3),null,val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 200:
{
			yyval = factory.getCaseStatement(val_peek(6), val_peek(5) ,val_peek(3),val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;	
		}

break;
case 201:
{
			yyval = factory.getCaseStatement(null, val_peek(5),val_peek(3), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;	
		}

break;
case 202:
{
			yyval = factory.getElseClauseList((ElseClauseList)val_peek(1), (ElseClause)val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			 startPos = parsePos;
		}

break;
case 203:
{
			yyval = factory.getElseClauseList(null, (ElseClause)val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 204:
{
			yyval = factory.getElseClause(val_peek(2),val_peek(0),val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 205:
{
			yyval = factory.getForStatement(val_peek(7), val_peek(5), val_peek(3), val_peek(8).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;		
		}

break;
case 206:
{
			yyval = factory.getLoopStatement(val_peek(6), val_peek(4), val_peek(1), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			String startLabel = ((Identifier)val_peek(6)).getId();
			factory.compareLabels(startLabel, ((Identifier)val_peek(1)).getId());
			startPos = parsePos;
		}

break;
case 207:
{
			yyval = factory.getLoopStatement(val_peek(5), null, val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			String startLabel = ((Identifier)val_peek(5)).getId();
			factory.compareLabels(startLabel, ((Identifier)val_peek(1)).getId());
			startPos = parsePos;
		}

break;
case 208:
{
			yyval = factory.getLoopStatement(val_peek(5), val_peek(3), null, val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 209:
{
			yyval = factory.getLoopStatement(null, val_peek(3), null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 210:
{
		yyval = val_peek(1);
		startPos = parsePos;
		}

break;
case 211:
{
			yyval = factory.getRepeatStatement(val_peek(8), val_peek(1), val_peek(6), val_peek(4), val_peek(8).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		    String startLabel = ((Identifier)val_peek(8)).getId();
			factory.compareLabels(startLabel, ((Identifier)val_peek(1)).getId());
		}

break;
case 212:
{
			yyval = factory.getRepeatStatement(val_peek(7), val_peek(1), null, val_peek(4), val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		    String startLabel = ((Identifier)val_peek(7)).getId();
			factory.compareLabels(startLabel, ((Identifier)val_peek(1)).getId());
		}

break;
case 213:
{
			yyval = factory.getRepeatStatement(val_peek(8), val_peek(1), null, val_peek(4), val_peek(8).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		    String startLabel = ((Identifier)val_peek(8)).getId();
			factory.compareLabels(startLabel, ((Identifier)val_peek(1)).getId());
		}

break;
case 214:
{
			yyval = factory.getRepeatStatement(null, null, val_peek(5), val_peek(3),  val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 215:
{
			yyval = factory.getRepeatStatement(null, null, null, val_peek(3),  val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 216:
{
			yyval = factory.getRepeatStatement(null, null, null, val_peek(3),  val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 217:
{
			yyval = factory.getRepeatStatement(null, null, null, null,  val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 218:
{
			yyval = factory.getIterateStatement(val_peek(1), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 219:
{
			yyval = factory.getLeaveStatement(val_peek(1), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 220:
{
			yyval = factory.getCreate(val_peek(1),null,null,null,null,null, val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 221:
{
			yyval = factory.getCreate(val_peek(3),val_peek(1),null,null,null,null, val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 222:
{
			yyval = factory.getCreate(val_peek(2),null,val_peek(1),null,null,null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 223:
{
			yyval = factory.getCreate(val_peek(4),val_peek(2),val_peek(1),null,null,null, val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 224:
{
			yyval = factory.getCreate(val_peek(2),null,null,val_peek(1),null,null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 225:
{
			yyval = factory.getCreate(val_peek(4),val_peek(2),null,val_peek(1),null,null, val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 226:
{
			yyval = factory.getCreate(null,null,null,null,val_peek(1),null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 227:
{
			yyval = factory.getCreate(null,null,val_peek(1),null,val_peek(2),null, val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 228:
{
			yyval = factory.getCreate(null,null,null,null,val_peek(2),val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 229:
{
			yyval = factory.getCreate(null,null,val_peek(1),null,val_peek(3),val_peek(2), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 230:
{
			yyval = factory.getCreate(null,null,null,val_peek(1),val_peek(2),null, val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 231:
{
			yyval = factory.getCreate(null,null,null,val_peek(1),val_peek(3),val_peek(2), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 232:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 233:
{
			yyval = factory.getAssignment(null,null,null/*optOp*/,val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 234:
{
			yyval = factory.getAssignment((LeftValue)val_peek(3),null, (Expression)val_peek(1),val_peek(4).getTokenStart(), val_peek(0).getTokenEnd() );
			startPos = parsePos;
		}

break;
case 235:
{
			yyval = factory.getAssignment((LeftValue)val_peek(4),(KeyWord)val_peek(3), (Expression)val_peek(1),val_peek(5).getTokenStart(), val_peek(0).getTokenEnd() );
			startPos = parsePos;
		}

break;
case 236:
{
			 yyval = factory.getMove(null, val_peek(2), val_peek(1),  val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			 startPos = parsePos;
      }

break;
case 237:
{
		 yyval = factory.getMove(val_peek(1), val_peek(3), null,  val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
		 startPos = parsePos;
      }

break;
case 238:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 239:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 240:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 241:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 242:
{
		yyval = factory.getQualifierExpression((KeyWord)val_peek(1), (Expression)val_peek(0),  val_peek(1).getTokenStart(), val_peek(0).getTokenEnd() );
			startPos = parsePos;
	}

break;
case 243:
{
	        Expression expression = factory.getNameClause(null, val_peek(0), null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			yyval = factory.getQualifierExpression((KeyWord)val_peek(1), expression,  val_peek(1).getTokenStart(), val_peek(0).getTokenEnd() );
			startPos = parsePos;
		}

break;
case 244:
{
			yyval = factory.getCreateOptions(null, null, val_peek(0),  val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 245:
{
			yyval = factory.getCreateOptions(null, null, val_peek(0),  val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 246:
{
			yyval = factory.getCreateOptions(val_peek(0), null, null,  val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 247:
{
			yyval = factory.getCreateOptions(val_peek(2), val_peek(1), val_peek(0),  val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 248:
{
			yyval = factory.getFieldSpecification(val_peek(2),val_peek(0),null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 249:
{
			yyval = factory.getFieldSpecification(val_peek(4),val_peek(2),val_peek(0), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 250:
{
		yyval = factory.getFrom((LeftValue)val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd()); 
		startPos = parsePos;
		}

break;
case 251:
{
		yyval = factory.getBitStreamParser(val_peek(1), null, null, null, null, null, val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 252:
{
		yyval = factory.getBitStreamParser(val_peek(2), null, null, null, null, null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 253:
{
		yyval = factory.getBitStreamParser(val_peek(5), val_peek(3), null, null, null, null, val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 254:
{
		yyval = factory.getBitStreamParser(val_peek(11), val_peek(9), val_peek(7), val_peek(5), val_peek(3), val_peek(1), val_peek(13).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 263:
{ 
		yyval = val_peek(0); 
		startPos = parsePos;
	}

break;
case 264:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 265:
{
		yyval = factory.getDynamicModifier(val_peek(0), null,  val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 266:
{
		yyval = factory.getDynamicModifier(val_peek(1), val_peek(0),  val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 267:
{
		yyval = factory.getDynamicModifier(val_peek(1), val_peek(0),  val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 268:
{
		yyval = factory.getDynamicModifier(val_peek(0), null,  val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 269:
{
		yyval = factory.getDynamicModifier(val_peek(1), val_peek(0),  val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 270:
{
		yyval = factory.getDynamicModifier(val_peek(1), val_peek(0),  val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 271:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 272:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 273:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 274:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 275:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 276:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 277:
{
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 278:
{
		yyval = val_peek(1);
		((TypeNameSuffix)yyval).setFourthQualifier(val_peek(0));
		startPos = parsePos;
		}

break;
case 279:
{
		yyval = factory.getTypeNameSuffix(val_peek(0), null, null, null, null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 280:
{
		yyval = factory.getTypeNameSuffix(val_peek(1), val_peek(0), null, null, null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 281:
{
		yyval = factory.getTypeNameSuffix(val_peek(2), val_peek(1), val_peek(0), null, null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 282:
{
		yyval = factory.getTypeNameSuffix(null, null, null, null, val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 283:
{
		yyval = factory.getRepeatSuffix(val_peek(0), null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 284:
{
		yyval = factory.getRepeatSuffix(null, val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 285:
{
		yyval = factory.getRepeatSuffix(val_peek(1), val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 286:
{ 
		yyval = val_peek(0);  	
		startPos = parsePos;		
	 }

break;
case 287:
{ 
		yyval = val_peek(0);  	
		startPos = parsePos;		
	 }

break;
case 288:
{ 
     	yyval = val_peek(0);
		startPos = parsePos;	     	
	 }

break;
case 289:
{ 
		yyval = val_peek(0);  
		startPos = parsePos;		
	}

break;
case 290:
{ 
		yyval = val_peek(0);  
		startPos = parsePos;		
	 }

break;
case 291:
{ 
     	  yyval = val_peek(0);
		  startPos = parsePos;	    
		}

break;
case 292:
{
		yyval = val_peek(0);
		startPos = parsePos;	    
		}

break;
case 293:
{
		yyval  = val_peek(0) ;
		startPos = parsePos;
		}

break;
case 294:
{
		yyval = val_peek(0) ;
		startPos = parsePos;
		}

break;
case 295:
{ 
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 296:
{ 
							yyval = val_peek(0); 
		startPos = parsePos;
						}

break;
case 297:
{ 
						yyval = val_peek(0);
						startPos = parsePos;
						}

break;
case 298:
{
						yyval = val_peek(0);
						startPos = parsePos;
						}

break;
case 299:
{
			// This is the empty correlation. It has no path, and both ends are set to parsePos,
			// which gives a zero-length span at the current position.
			yyval = factory.getCorrelation(null, parsePos, parsePos);
			startPos = parsePos;
	}

break;
case 300:
{
			// The correlation name becomes a path-only left value. The correlation span starts at
			// the introducing keyword in val_peek(1).
			SyntaxNode leftValue = factory.getLeftValue(null, (PathComponentList)val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			yyval = factory.getCorrelation(leftValue, val_peek(1).getTokenStart(), leftValue.getTokenEnd());
			startPos = parsePos;
	}

break;
case 301:
{ 
			yyval = factory.getCommaSepExprList(null, (Expression)val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;			 
		}

break;
case 302:
{ 
			yyval = factory.getCommaSepExprList((CommaSepExprList)val_peek(2),(Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;			
		}

break;
case 303:
{
			yyval = factory.getColumnNameList(null, (Identifier)(val_peek(0)), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 304:
{
			yyval = factory.getColumnNameList((ColumnNameList)(val_peek(2)), (Identifier)(val_peek(0)), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 305:
{
			yyval = factory.getColumnNameList(null, (Identifier)(val_peek(0)), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 306:
{
			// The new column name is val_peek(1), and the span ends there, before the trailing
			// symbol.
			yyval = factory.getColumnNameList((ColumnNameList)(val_peek(4)), (Identifier)(val_peek(1)), val_peek(4).getTokenStart(), val_peek(1).getTokenEnd());
			startPos = parsePos;
		}

break;
case 307:
{
		yyval = val_peek(0);
	}

break;
case 308:
{
		yyval = val_peek(0);
	}

break;
case 309:
{
		yyval = val_peek(0);
	}

break;
case 310:
{
		yyval = val_peek(0);
	}

break;
case 311:
{
		yyval = val_peek(0);
	}

break;
case 312:
{
		yyval = val_peek(0);
	}

break;
case 313:
{
		yyval = val_peek(0);
	}

break;
case 314:
{
		yyval = val_peek(0);
	}

break;
case 315:
{
		yyval = val_peek(0);
	}

break;
case 316:
{
		yyval = val_peek(0);
	}

break;
case 317:
{
		yyval = val_peek(0);
	}

break;
case 318:
{
		yyval = val_peek(0);
	}

break;
case 319:
{
		yyval = val_peek(0);
	}

break;
case 320:
{
		yyval = val_peek(0);
	}

break;
case 321:
{
			// The identifier reuses the keyword's text and span. A keyword in an identifier
			// position therefore becomes an Identifier node.
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 322:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 323:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 324:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 325:
{
			// Function-name tokens are converted through getFunction, not getIdString. The cast
			// must match what the lexer puts on the stack for these tokens.
			yyval = factory.getIdentifier(((Function) val_peek(0)).getFunction(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 326:
{
			yyval = factory.getIdentifier(((Function) val_peek(0)).getFunction(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 327:
{
			yyval = factory.getIdentifier(((Function) val_peek(0)).getFunction(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 328:
{
			yyval = factory.getIdentifier(((Function) val_peek(0)).getFunction(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 329:
{
			yyval = factory.getIdentifier(((Function) val_peek(0)).getFunction(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 330:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 331:
{
			yyval = factory.getIdentifier(((Function) val_peek(0)).getFunction(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 332:
{
			yyval = factory.getIdentifier(((Function) val_peek(0)).getFunction(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 333:
{
			yyval = factory.getIdentifier(((Function) val_peek(0)).getFunction(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 334:
{
			yyval = factory.getIdentifier(((Function) val_peek(0)).getFunction(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 335:
{
			yyval = factory.getIdentifier(((Function) val_peek(0)).getFunction(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 336:
{
			yyval = factory.getIdentifier(((Function) val_peek(0)).getFunction(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 337:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 338:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 339:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 340:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 341:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 342:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 343:
{
			// If the cast or the factory call throws, the exception is logged. yyval then keeps
			// the default value set before the switch, which here is the token node itself.
			SyntaxNode node = val_peek(0);
			try{
				yyval = factory.getIdentifier(((KeyWord) node).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			} catch (Exception e) {
				EsqlMigrationUtil.logError(e);
			}
	}

break;
case 344:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 345:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 346:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 347:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 348:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 349:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 350:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 351:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 352:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 353:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 354:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 355:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 356:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 357:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 358:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 359:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 360:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 361:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 362:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 363:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 364:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 365:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 366:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 367:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 368:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 369:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 370:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 371:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 372:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 373:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 374:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 375:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 376:
{
			yyval = factory.getIdentifier(((KeyWord) val_peek(0)).getIdString(), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 377:
{ 
			yyval = factory.getUpdateAssignmentList(null, (LeftValue)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;			
		}

break;
case 378:
{ 
			// Each list entry after the first occupies 4 more symbols. The previous list sits at
			// val_peek(6), the target at val_peek(3) and the value at val_peek(0).
			yyval = factory.getUpdateAssignmentList((UpdateAssignmentList)val_peek(6), (LeftValue)val_peek(3), (Expression)val_peek(0), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos; 			
		}

break;
case 379:
{
			// This is the empty WHERE clause. It has a null expression, starts at parsePos and has
			// end -1. The select and from actions test getExpr for null, so that they never end
			// their span at -1.
			yyval = (SyntaxNode)factory.getWhereClause(null,parsePos, -1);
			startPos = parsePos;
		}

break;
case 380:
{
			yyval = factory.getWhereClause((Expression)val_peek(0),  val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 381:
{ 
		yyval = val_peek(0);
		startPos = parsePos;
		}

break;
case 382:
{ 
		 
		 // Parentheses around a whole condition are removed. The inner expression becomes the
		 // value, so the node for the parenthesised form does not reach this level.
		 if(val_peek(0) instanceof ContainedExpression) {
		 	ContainedExpression expr = (ContainedExpression)val_peek(0);
		 	yyval = expr.getExpression();
		} else
		 	yyval = val_peek(0);
		 
		startPos = parsePos;
		}

break;
case 383:
{
			yyval = factory.getOr((Expression)val_peek(2), (Expression)val_peek(0),  val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 384:
{
			yyval = factory.getAnd((Expression)val_peek(2), (Expression)val_peek(0),  val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 385:
{
		yyval = factory.getPassthru((CommaSepExprList)(val_peek(1)), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 386:
{
		yyval = factory.getEval((Expression)(val_peek(1)), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
		}

break;
case 387:
{
			yyval = factory.getUnaryNot((Expression)val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 388:
{
			yyval = factory.getUnaryPlus((Expression)val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 389:
{
			yyval = factory.getUnaryMinus((Expression)val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 390:
{
			yyval = factory.getIsNull((Expression)val_peek(2), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd()); 
			startPos = parsePos;
			}

break;
case 391:
{
			yyval = factory.getIsNotNull((Expression)val_peek(3), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 392:
{
				SyntaxNode expr = val_peek(2);
				SyntaxNode operand = val_peek(0); 
			    yyval = factory.getIsBoolean((Expression)expr, (Expression)operand, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	 			startPos = parsePos;
			}

break;
case 393:
{
			yyval = factory.getIsNotBoolean((Expression)val_peek(3), (BOOL)val_peek(0), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 394:
{
			yyval = factory.getIn((Expression)val_peek(4), (CommaSepExprList)val_peek(1), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 395:
{
			yyval = factory.getNotIn((Expression)val_peek(5), (CommaSepExprList)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 396:
{
			// The kind strings are passed exactly as spelled here. Code that receives them
			// compares against these exact strings.
			yyval = factory.getBetween("ASSYMETRIC", (Expression)val_peek(4), (Expression)val_peek(2), (Expression)val_peek(0), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 397:
{
			yyval = factory.getNotBetween("ASSYMETRIC", (Expression)val_peek(5), (Expression)val_peek(2), (Expression)val_peek(0), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 398:
{
			yyval = factory.getBetween("ASSYMETRIC", (Expression)val_peek(5), (Expression)val_peek(2), (Expression)val_peek(0), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 399:
{
			yyval = factory.getNotBetween("ASSYMETRIC", (Expression)val_peek(6), (Expression)val_peek(2), (Expression)val_peek(0), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 400:
{
			yyval = factory.getBetween("SYMETRIC", (Expression)val_peek(5), (Expression)val_peek(2), (Expression)val_peek(0), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 401:
{
			yyval = factory.getNotBetween("SYMETRIC", (Expression)val_peek(6), (Expression)val_peek(2), (Expression)val_peek(0), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 402:
{
			yyval = factory.getLike((Expression)val_peek(2), (Expression)val_peek(0), null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 403:
{
			yyval = factory.getNotLike((Expression)val_peek(3), (Expression)val_peek(0), null, val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 404:
{
			yyval = factory.getLike((Expression)val_peek(4), (Expression)val_peek(2), (Expression)val_peek(0), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 405:
{
			yyval = factory.getNotLike((Expression)val_peek(5), (Expression)val_peek(2), (Expression)val_peek(0), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 406:
{
			yyval = factory.getQuantified("ALL", (TableReferenceList)val_peek(3), (Expression)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 407:
{
			yyval = factory.getQuantified("ANY", (TableReferenceList)val_peek(3), (Expression)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 408:
{
			yyval = factory.getQuantified("SOME", (TableReferenceList)val_peek(3), (Expression)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 409:
{
			yyval = factory.getNotEqual((Expression)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd()); 
			startPos = parsePos;
			}

break;
case 410:
{
			yyval = factory.getLessThan((Expression)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 411:
{
			yyval = factory.getGreaterThan((Expression)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd()); 
			startPos = parsePos;
			}

break;
case 412:
{
			yyval = factory.getLessThanOrEqual((Expression)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 413:
{
			yyval = factory.getGreaterThanOrEqual((Expression)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 414:
{
			yyval = factory.getEqual((Expression)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd()); 
			startPos = parsePos;
			}

break;
case 415:
{
			yyval = factory.getConcatenate((Expression)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 416:
{
			yyval = factory.getPlus((Expression)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 417:
{
			yyval = factory.getMinus((Expression)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 418:
{
			yyval = factory.getTimes((Expression)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 419:
{
			yyval = factory.getDivide((Expression)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 420:
{
			yyval = factory.getIntervalExpression(val_peek(1), val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
			}

break;
case 421:
{
		yyval = factory.getTableReferenceList((TableReferenceList)val_peek(3), (LeftValue)val_peek(1),(Correlation)val_peek(0), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 422:
{
		yyval = factory.getTableReferenceList(null, (LeftValue)val_peek(1),(Correlation)val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		startPos = parsePos;
	}

break;
case 423:
{ 
		yyval = val_peek(0);
	}

break;
case 424:
{ 
		yyval = val_peek(0);
	}

break;
case 425:
{ 
		yyval = val_peek(0);
	}

break;
case 426:
{ 
		yyval = val_peek(0);
	}

break;
case 427:
{ 
		yyval = val_peek(0);
	}

break;
case 428:
{ 
		yyval = val_peek(0);
	}

break;
case 429:
{ 
		yyval = val_peek(0);
	}

break;
case 430:
{ 
			val_peek(3);
			yyval = factory.getExprListBuiltInFunction(val_peek(3), val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd()); 			
	}

break;
case 431:
{ 
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 432:
{ 
		yyval = val_peek(0);
		startPos = parsePos;
	}

break;
case 433:
{ 
		yyval = val_peek(0);
	}

break;
case 434:
{ 
		yyval = factory.getTrim((KeyWord)val_peek(4), (Expression)val_peek(3), (Expression)val_peek(1), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 435:
{ 
		yyval = factory.getTrim((KeyWord)val_peek(3), null, (Expression)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 436:
{ 
		yyval = factory.getTrim(null, (Expression)val_peek(3), (Expression)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 437:
{ 
		yyval = factory.getTrim(null, null, (Expression)val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 438:
{ 
		yyval = factory.getSubstring((Expression)val_peek(3), (Expression)val_peek(1), null, val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 439:
{
		yyval = factory.getSubstring((Expression)val_peek(5), (Expression)val_peek(3), (Expression)val_peek(1),  val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 440:
{
		yyval = factory.getOverlay((Expression)val_peek(5), (Expression)val_peek(3), (Expression)val_peek(1), null,  val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 441:
{
		yyval = factory.getOverlay((Expression)val_peek(7), (Expression)val_peek(5), (Expression)val_peek(3), (Expression)val_peek(1),  val_peek(9).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 442:
{ 
		yyval = val_peek(0);
	}

break;
case 443:
{ 
		yyval = val_peek(0);
	}

break;
case 444:
{ 
		yyval = val_peek(0);
	}

break;
case 445:
{ 
		yyval = val_peek(0);
	}

break;
case 446:
{ 
		yyval = val_peek(0);
	}

break;
case 447:
{ 
		yyval = val_peek(0);
	}

break;
case 448:
{ 
		yyval = val_peek(0);
	}

break;
case 449:
{ 
		yyval = factory.getPosition((Expression)val_peek(3), (Expression)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 450:
{ 
		yyval = factory.getPosition((Expression)val_peek(5), (Expression)val_peek(3), (Expression)val_peek(1), null, val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 451:
{ 
		yyval = factory.getPosition((Expression)val_peek(5), (Expression)val_peek(3), null, (Expression)val_peek(1), val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 452:
{ 
		yyval = factory.getPosition((Expression)val_peek(7), (Expression)val_peek(5), (Expression)val_peek(3), (Expression)val_peek(1), val_peek(9).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 453:
{ 
		yyval = factory.getExtract("YEAR", (Expression)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 454:
{ 
		yyval = factory.getExtract("MONTH", (Expression)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 455:
{ 
		yyval = factory.getExtract("DAY", (Expression)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 456:
{ 
		yyval = factory.getExtract("HOUR", (Expression)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 457:
{ 
		yyval = factory.getExtract("MINUTE", (Expression)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 460:
{ 
		yyval = val_peek(0);
	}

break;
case 461:
{ 
		yyval = val_peek(0);
	}

break;
case 462:
{ 
		yyval = factory.getExtract("SECOND", (Expression)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());

	}

break;
case 463:
{
		// TRUE maps to 1. Both of the next two forms map to 0.
		yyval = factory.getBOOL(1, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 464:
{
		yyval = factory.getBOOL(0, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 465:
{ 
		yyval = factory.getBOOL(0, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 466:
{ 
		yyval = val_peek(0);
	}

break;
case 467:
{ 
		yyval = val_peek(0);
	}

break;
case 468:
{ 
		yyval = val_peek(0);
	}

break;
case 469:
{ 
		yyval = val_peek(0);
	}

break;
case 470:
{ 
		yyval = val_peek(0);
	}

break;
case 471:
{ 
		yyval = factory.getCurrentDate(val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 472:
{ 
		yyval = factory.getCurrentTime(val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 473:
{ 
		yyval = factory.getCurrentTimestamp(val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 474:
{ 
		yyval = factory.getCurrentGMTDate(val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 475:
{ 
		yyval = factory.getCurrentGMTTime(val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 476:
{ 
		yyval = factory.getCurrentGMTTimestamp(val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 477:
{ 
		// The parenthesised inner node is reused, and its span is widened to take in both
		// delimiters.
		yyval = val_peek(1);
		yyval.setTokenStart(val_peek(2).getTokenStart());
		yyval.setTokenEnd(val_peek(0).getTokenEnd());
	}

break;
case 478:
{ 
		yyval = val_peek(0);
	}

break;
case 479:
{ 
		yyval = factory.getAsBitstreamFunction(val_peek(4), val_peek(2), val_peek(1), null, null, null,
				null, null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 480:
{ 
		yyval = factory.getAsBitstreamFunction(val_peek(5), val_peek(3), val_peek(2), val_peek(1), null, null,
				null, null, val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 481:
{ 
		yyval = factory.getAsBitstreamFunction(val_peek(6), val_peek(4), val_peek(3), val_peek(2), val_peek(1), null,
				null, null, val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 482:
{ 
		yyval = factory.getAsBitstreamFunction(val_peek(7), val_peek(5), val_peek(4), val_peek(3), val_peek(2), val_peek(1),
				null, null, val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 483:
{ 
		yyval = factory.getAsBitstreamFunction(val_peek(8), val_peek(6), val_peek(5), val_peek(4), val_peek(3), val_peek(2),
				val_peek(1), null, val_peek(8).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 484:
{ 
		yyval = factory.getAsBitstreamFunction(val_peek(9), val_peek(7), val_peek(6), val_peek(5), val_peek(4), val_peek(3),
				val_peek(2), val_peek(1), val_peek(9).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 485:
{ 
		yyval = factory.getAsBitstreamQualifier(val_peek(1), val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 486:
{ 
		yyval = factory.getAsBitstreamQualifier(val_peek(1), val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 487:
{ 
		yyval = factory.getAsBitstreamQualifier(val_peek(1), val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 488:
{ 
		yyval = factory.getAsBitstreamQualifier(val_peek(1), val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 489:
{ 
		yyval = factory.getAsBitstreamQualifier(val_peek(1), val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 490:
{ 
		yyval = factory.getAsBitstreamQualifier(val_peek(1), val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 491:
{ 
		yyval = val_peek(0);
	}

break;
case 492:
{ 
		yyval = val_peek(0);
	}

break;
case 493:
{ 
		// Unlike case 477, the parenthesised inner expression is wrapped in a ContainedExpression.
		// Case 382 unwraps that wrapper again at the condition level.
		yyval = factory.getContainedExpression((Expression)val_peek(1), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	
	}

break;
case 494:
{ 
		yyval = val_peek(0);
	}

break;
case 495:
{
		yyval = val_peek(0);
	}

break;
case 496:
{ 
		yyval = val_peek(0);
	}

break;
case 497:
{ 
		yyval = val_peek(0);
	}

break;
case 498:
{ 
		yyval = factory.getTheSelect((Select)val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 499:
{ 
		yyval = factory.getExists("*", (SelectFromList)val_peek(2), (WhereClause)val_peek(1), val_peek(8).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 500:
{
		yyval = val_peek(0);
	}

break;
case 501:
{
		yyval = val_peek(0);
	}

break;
case 502:
{
		yyval = val_peek(0);
	}

break;
case 503:
{
		yyval = val_peek(0);
	}

break;
case 504:
{ 
		yyval = factory.getUuidasBlob(null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 505:
{ 
		yyval = factory.getUuidasBlob(val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 506:
{ 
		yyval = factory.getUuidAsChar(null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 507:
{ 
		yyval = factory.getUuidAsChar(val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 508:
{ 
		yyval = factory.getRow((RowList)val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 509:
{ 
		yyval = factory.getRowList((RowList)val_peek(2), (Expression)val_peek(0), null, null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 510:
{ 
		yyval = factory.getRowList((RowList)val_peek(4), (Expression)val_peek(2), (Identifier)val_peek(0), null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 511:
{ 
		yyval = factory.getRowList((RowList)val_peek(4), (Expression)val_peek(2), null, (FieldType)val_peek(0), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 512:
{ 
		yyval = factory.getRowList((RowList)val_peek(5), (Expression)val_peek(3), (Identifier)val_peek(0), (FieldType)val_peek(1), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 513:
{ 
		yyval = factory.getRowList(null, (Expression)val_peek(0), null, null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 514:
{ 
		yyval = factory.getRowList(null, (Expression)val_peek(2), (Identifier)val_peek(0), null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 515:
{ 
		yyval = factory.getRowList(null, (Expression)val_peek(2), null, (FieldType)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 516:
{ 
		yyval = factory.getRowList(null, (Expression)val_peek(3), (Identifier)val_peek(0), (FieldType)val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 517:
{ 
		yyval = factory.getList((CommaSepExprList)val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 518:
{ 
		yyval = factory.getSymbolicConstantList((SymbolicConstantList)val_peek(2), (Identifier)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 519:
{ 
		yyval = factory.getSymbolicConstantList(null, (Identifier)val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 520:
{ 
		// The path list ends 2 symbols before the rule's end, and the left-value span ends there
		// too.
		yyval =factory.getLeftValue((Identifier)val_peek(6), (PathComponentList)val_peek(2), val_peek(6).getTokenStart(), val_peek(2).getTokenEnd());
	}

break;
case 521:
{ 
		yyval =factory.getLeftValue((Identifier)val_peek(0), null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 522:
{ 
		yyval =factory.getLeftValue((Identifier)val_peek(7), (PathComponentList)val_peek(2), val_peek(7).getTokenStart(), val_peek(2).getTokenEnd());
	}

break;
case 523:
{ 
		yyval =factory.getLeftValue((Identifier)val_peek(1), null, val_peek(1).getTokenStart(), val_peek(1).getTokenEnd());
	}

break;
case 524:
{ 
		yyval = factory.getPathComponentList((PathComponentList)val_peek(2), (PathElement)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 525:
{ 
		yyval = factory.getPathComponentList(null, (PathElement)val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 526:
{ 
		yyval = factory.getPathElement(val_peek(3), val_peek(2), val_peek(1), val_peek(0), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 527:
{ 
		yyval = factory.getPathElement(val_peek(2), null, val_peek(1), val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 528:
{ 
		yyval = factory.getPathElement(val_peek(2), val_peek(1), val_peek(0), null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 529:
{ 
		yyval = factory.getPathElement(null, val_peek(2), val_peek(1), val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 530:
{ 
		yyval = factory.getPathElement(val_peek(1), null, val_peek(0), null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 531:
{ 
		yyval = factory.getPathElement(null, val_peek(1), val_peek(0), null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 532:
{ 
		yyval = factory.getPathElement(val_peek(1), null, null, val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 533:
{ 
		yyval = factory.getPathElement(null, null, val_peek(1), val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 534:
{ 
		yyval = factory.getPathElement(null, null, val_peek(0), null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 535:
{ 
		yyval = factory.getPathElement(val_peek(0), null, null, null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 536:
{ 
		yyval = factory.getPathElement(null, null, null, val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 537:
{ 
			yyval = factory.getReferenceTypePath((ReferenceTypePath)val_peek(2), (Expression)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;
case 538:
{ 
			yyval = factory.getReferenceTypePath(null, (Expression)val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			startPos = parsePos;
		}

break;		
case 539:
{
			// A bare name after the path separator becomes a path element holding only a name
			// clause. The span takes in the separator at val_peek(1).
			NameClause name2 = factory.getNameClause(null, null, val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			yyval = factory.getPathElement(null, null, name2, null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 540:
{
			// A namespace-qualified element is built inside out. First the name clause for the
			// space, then the space clause around it, then the local name, and finally the path
			// element spanning all of them.
			NameClause name1 = factory.getNameClause(val_peek(3), null, null, val_peek(4).getTokenStart(), val_peek(2).getTokenEnd());
			SpaceClause space = factory.getSpaceClause(name1, val_peek(4).getTokenStart(), val_peek(1).getTokenEnd());
			NameClause name2 = factory.getNameClause(null, null, val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			yyval = factory.getPathElement(null, space, name2, null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 541:
{
			NameClause name1 = factory.getNameClause(null, val_peek(2), null, val_peek(2).getTokenStart(), val_peek(2).getTokenEnd());
			SpaceClause space = factory.getSpaceClause(name1, val_peek(2).getTokenStart(), val_peek(1).getTokenEnd());
			NameClause name2 = factory.getNameClause(null, null, val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());

			yyval = factory.getPathElement(null, space, name2, null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 542:
{
			NameClause name1 = factory.getNameClause(null, null, val_peek(2), val_peek(2).getTokenStart(), val_peek(2).getTokenEnd());
			SpaceClause space = factory.getSpaceClause(name1, val_peek(2).getTokenStart(), val_peek(1).getTokenEnd());
			NameClause name2 = factory.getNameClause(null, null, val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			yyval = factory.getPathElement(null, space, name2, null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 543:
{
			NameClause name = factory.getNameClause(null, null, val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
			yyval = factory.getPathElement(null, null, name, null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 544:
{ 
			yyval = factory.getTypeClause(val_peek(2), val_peek(4).getTokenStart(), val_peek(1).getTokenEnd());
		}

break;
case 545:
{ 
			yyval = factory.getNameClause(val_peek(1), null, null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 546:
{ 
			yyval = factory.getNameClause(null, null, null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 547:
{ 
			yyval = factory.getNameClause(null, null, val_peek(0), val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 548:
{ 
			yyval = factory.getNameClause(null, val_peek(0), null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 549:
{ 
			yyval = factory.getSpaceClause(val_peek(1), val_peek(1).getTokenStart(), val_peek(1).getTokenEnd());
		}

break;
case 550:
{ 
			yyval = factory.getSpaceClause(null, val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 551:
{ 
			yyval = factory.getIndexExpression(null, null, val_peek(1), null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 552:
{ 
			yyval = factory.getIndexExpression(null, null, null, null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 553:
{ 
			yyval = factory.getIndexExpression(null, null, null, val_peek(1), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 554:
{
			yyval = factory.getIndexExpression(val_peek(2), null, null, val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	 }

break;
case 555:
{ 
			yyval = factory.getIndexExpression(null, val_peek(2), null, val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 556:
{ 
			yyval = factory.getIndexExpression(null, null, val_peek(1), null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 557:
{
			yyval = factory.getIndexExpression(null, null, val_peek(1), null, val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 558:
{ 
		// Keyword matching is switched off here only when it has not been locked by the action in
		// case 561. The action in case 559 switches it off regardless of the lock.
		if (!fixKeywordMatching)
			keywordMatching = false;
	}

break;
case 559:
{
		keywordMatching = false;
	}

break;
case 560:
{
		if (!fixKeywordMatching)
			keywordMatching = true;
	}

break;
case 561:
{
		// This locks keyword matching at its current value until case 562 releases it.
		fixKeywordMatching = true;
	}

break;
case 562:
{
		fixKeywordMatching = false;
	}

break;
case 563:
{
		// fLeftValueFlag is true only between this action and its partner below.
		fLeftValueFlag = true;
	}

break;
case 564:
{
		fLeftValueFlag = false;
	}

break;
case 565:
{
        yyval = factory.getFieldType((SymbolicConstantList)val_peek(1), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 566:
{
		yyval = factory.getCase(null, (WhenThenList)val_peek(2), null, val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 567:
{
		yyval = factory.getCase(null, (WhenThenList)val_peek(4), (Expression)val_peek(2), val_peek(6).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 568:
{
		yyval = factory.getCase((Expression)val_peek(3), (WhenThenList)val_peek(2), null, val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 569:
{
		yyval = factory.getCase((Expression)val_peek(5), (WhenThenList)val_peek(4), (Expression)val_peek(2), val_peek(7).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 570:
{
	// inCaseClauseFlag is true only between this action and its partner below.
	inCaseClauseFlag = true;
	}

break;
case 571:
{
	inCaseClauseFlag = false;
	}

break;
case 572:
{
		yyval = factory.getWhenThenList((WhenThenList)val_peek(4), (Expression)val_peek(2), (Expression)val_peek(0), val_peek(4).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 573:
{
		// The first WHEN pair starts at the WHEN keyword in val_peek(3). Later pairs extend the
		// existing list from val_peek(4).
		yyval = factory.getWhenThenList(null, (Expression)val_peek(2), (Expression)val_peek(0), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 574:
{ 
		yyval = factory.getCast((Expression)val_peek(3), (DataType)val_peek(1), null, val_peek(5).getTokenStart(),
				val_peek(0).getTokenEnd());
	}

break;
case 575:
{ 
		yyval = factory.getCast((Expression)val_peek(4), (DataType)val_peek(2), val_peek(1), val_peek(6).getTokenStart(),
				val_peek(0).getTokenEnd());
	}

break;
case 576:
{ 
		yyval = factory.getCastEncoding(val_peek(0), null, null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 577:
{ 
		yyval = factory.getCastEncoding(null, val_peek(0), null, val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 578:
{ 
		// The encoding node ends at val_peek(2), not at the last symbol.
		yyval = factory.getCastEncoding(val_peek(2), val_peek(0), null, val_peek(3).getTokenStart(), val_peek(2).getTokenEnd());
	}

break;
case 579:
{ 
		yyval = factory.getCastEncoding(null, null, val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 580:
{ 
		// Simple type names get a zero-length span at their token start, for example 42..42, not
		// the token's real end.
		int start = val_peek(0).getTokenStart();
		yyval = factory.getDataType("CHAR", null, null, start, start);
	}

break;
case 581:
{ 
		int start = val_peek(0).getTokenStart();
		yyval = factory.getDataType("FLOAT", null, null, start, start);
	}

break;
case 582:
{ 
		int start = val_peek(0).getTokenStart();
		yyval = factory.getDataType("INTEGER", null, null, start, start);
	}

break;
case 583:
{ 
		int start = val_peek(0).getTokenStart();
		yyval = factory.getDataType("BIT", null, null, start, start);
	}

break;
case 584:
{ 
		int start = val_peek(0).getTokenStart();
		yyval = factory.getDataType("BLOB", null, null, start, start);
	}

break;
case 585:
{ 
		int start = val_peek(0).getTokenStart();
		yyval = factory.getDataType("BOOL", null, null, start, start);
	}

break;
case 586:
{ 
		int start = val_peek(0).getTokenStart();
		yyval = factory.getDataType("DECIMAL", null, null, start, start);
	}

break;
case 587:
{ 
		int start = val_peek(0).getTokenStart();
		yyval = factory.getDataType("DATE", null, null, start, start);
	}

break;
case 588:
{ 
		int start = val_peek(0).getTokenStart();
		yyval = factory.getDataType("TIME", null, null, start, start);
	}

break;
case 589:
{ 
		int start = val_peek(0).getTokenStart();
		yyval = factory.getDataType("TIMESTAMP", null, null, start, start);
	}

break;
case 590:
{ 
		int start = val_peek(0).getTokenStart();
		yyval = factory.getDataType("GMTTIME", null, null, start, start);
	}

break;
case 591:
{ 
		int start = val_peek(0).getTokenStart();
		yyval = factory.getDataType("GMTTIMESTAMP", null, null, start, start);
	}

break;
case 592:
{ 
		// In the decimal form, val_peek(3) is the precision and val_peek(1) the scale. The span
		// ends at the scale.
		yyval = factory.getDataType("INTERVAL", (Expression)val_peek(0), null,  val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 593:
{ 
		yyval = factory.getDataType("DECIMAL", (Expression)val_peek(3), (Expression)val_peek(1), val_peek(5).getTokenStart(),
				val_peek(1).getTokenEnd());
	}

break;
case 594:
{ 
		yyval = val_peek(0); 
	}

break;
case 595:
{
		yyval = val_peek(0);
	}

break;
case 596:
{ 
		yyval = val_peek(0);
	}

break;
case 597:
{ 
		// With an empty WHERE clause, whose end is -1, the select ends at the from list. Otherwise
		// it ends at the WHERE clause.
		if (((WhereClause)val_peek(0)).getExpr() == null) {
			yyval = factory.getSelect(val_peek(3), (SelectFromList)val_peek(1), (WhereClause)val_peek(0), val_peek(5).getTokenStart(), val_peek(1).getTokenEnd());
		} else {
			yyval = factory.getSelect(val_peek(3), (SelectFromList)val_peek(1), (WhereClause)val_peek(0), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
		}
	}

break;
case 598:
{ 
		if (((WhereClause)val_peek(0)).getExpr() == null) {
			yyval = factory.getSelect(null, (SelectFromList)val_peek(1), (WhereClause)val_peek(0), val_peek(5).getTokenStart(), val_peek(1).getTokenEnd());
		} else
		yyval = factory.getSelect(null, (SelectFromList)val_peek(1), (WhereClause)val_peek(0), val_peek(5).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 599:
{
		yyval = val_peek(0);
	}

break;
case 600:
{
		yyval = val_peek(0);
	}

break;
case 601:
{
       	yyval = factory.getItem((Expression)val_peek(1), (Correlation)val_peek(0), val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 602:
{
		SyntaxNode node = val_peek(1);
		// This count form takes val_peek(1) without the Expression cast used in case 606.
		yyval = factory.getSelectCount(node,val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 603:
{
      	yyval = factory.getExpressionAsColumnNameList((ExpressionAsColumnNameList)val_peek(3), (Expression)val_peek(1), (Correlation)val_peek(0), val_peek(3).getTokenStart(),val_peek(0).getTokenEnd());
	}

break;
case 604:
{
      	yyval  = factory.getExpressionAsColumnNameList(null, (Expression)val_peek(1), (Correlation)val_peek(0), val_peek(1).getTokenStart(),val_peek(0).getTokenEnd());
	}

break;
case 605:
{
	    yyval = factory.getSelectSum((Expression)val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 606:
{
	    yyval = factory.getSelectCount((Expression)val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 607:
{
	    yyval = factory.getSelectMax((Expression)val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 608:
{
	    yyval = factory.getSelectMin((Expression)val_peek(1), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 609:
{
		// With no correlation path, the from item ends at its left value. This avoids the span of
		// the empty correlation, which sits at parsePos.
		if (((Correlation)val_peek(0)).getPath() == null) {
			yyval = factory.getSelectFromList((SelectFromList)val_peek(3), (LeftValue)val_peek(1),(Correlation)val_peek(0), val_peek(3).getTokenStart(), val_peek(1).getTokenEnd());
		} else {
			yyval = factory.getSelectFromList((SelectFromList)val_peek(3), (LeftValue)val_peek(1),(Correlation)val_peek(0), val_peek(3).getTokenStart(), val_peek(0).getTokenEnd());
		}
	}

break;
case 610:
{
		if (((Correlation)val_peek(0)).getPath() == null) {
			yyval = factory.getSelectFromList(null, (LeftValue)val_peek(1),(Correlation)val_peek(0), val_peek(1).getTokenStart(), val_peek(1).getTokenEnd());
		} else  {
			yyval = factory.getSelectFromList(null, (LeftValue)val_peek(1),(Correlation)val_peek(0), val_peek(1).getTokenStart(), val_peek(0).getTokenEnd());
		}
	}

break;
case 611:
{  
		yyval = factory.getIntervalQualifier("YEAR", val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 612:
{  
		yyval = factory.getIntervalQualifier("MONTH", val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 613:
{  
		yyval = factory.getIntervalQualifier("DAY", val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 614:
{  
		yyval = factory.getIntervalQualifier("HOUR", val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 615:
{  
		yyval = factory.getIntervalQualifier("MINUTE", val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 616:
{  
		yyval = factory.getIntervalQualifier("SECOND", val_peek(0).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 617:
{ 
		// Compound interval qualifiers span from the first unit to the last. An example is YEAR at
		// val_peek(2) through MONTH at val_peek(0).
		yyval = factory.getIntervalQualifier("YEAR TO MONTH", val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 618:
{ 
		yyval = factory.getIntervalQualifier("DAY TO HOUR", val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 619:
{ 
		yyval = factory.getIntervalQualifier("DAY TO MINUTE", val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 620:
{ 
		yyval = factory.getIntervalQualifier("DAY TO SECOND", val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 621:
{ 
		yyval = factory.getIntervalQualifier("HOUR TO MINUTE", val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
case 622:
{ 
		yyval = factory.getIntervalQualifier("HOUR TO SECOND", val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
		}

break;
case 623:
{ 
		yyval = factory.getIntervalQualifier("MINUTE TO SECOND", val_peek(2).getTokenStart(), val_peek(0).getTokenEnd());
	}

break;
//########## END OF USER-SUPPLIED ACTIONS ##########
    }//switch
    //#### Now let's reduce... ####
    if (yydebug) debug("reduce");
    // States are popped before the goto lookup. The state now on top is the one that was active
    // before the rule's first symbol, and the goto starts from it.
    state_drop(yym);             //we just reduced yylen states
    yystate = state_peek(0);    //get new state
    // The values are dropped by the same count. yyval was already computed from them, so it stays
    // valid after they leave the stack.
    val_drop(yym);               //corresponding value drop
    // From here on yym holds the left-hand nonterminal of the rule, not the rule length. It
    // indexes the goto tables.
    yym = yylhs[yyn];             //select next TERMINAL(on lhs)
    // Back in state 0 with the start symbol reduced, the whole input forms one resource. State 28
    // is entered as the final state, and the result value is pushed so it stays on the stack.
    if (yystate == 0 && yym == 0)//done? 'rest' state and at first TERMINAL
      {
        debug("After reduction, shifting from state 0 to state 28");
        // State 28 is the final state this parser uses after the start symbol has been reduced
        // from state 0.
        yystate = 28;         //explicitly say we're done
        state_push(28);       //and save it
        val_push(yyval);      //also save the semantic value of parsing
        // Acceptance needs the end-of-input token. Reading one more token here lets trailing input
        // fall back into the loop instead of being ignored.
        if (yychar < 0)            //we want another character?
          {
            yychar = yylex();        //get next character
            if (yychar<0) yychar=0;  //clean, if necessary
            if (yydebug)
              yylexdebug(yystate,yychar);
          }
        // Only token 0 ends the parse with success. Any other token continues parsing from state
        // 28.
        if (yychar == 0)          //Good exit (if lex returns 0 ;-)
          break;                 //quit the loop--all DONE
      }//if yystate
    else                        //else not done yet
      {                         //get next state and push, for next yydefred[]
        // This is the goto step, a packed-table lookup keyed on the exposed state instead of a
        // token. If the check fails, the default target in yydgoto for the nonterminal is used.
        yyn = yygindex[yym];      //find out where to go
        if ((yyn != 0) && (yyn += yystate) >= 0 &&
            yyn <= 26089 && yycheck[yyn] == yystate)
          yystate = yytable[yyn]; //get new state
        else
          yystate = yydgoto[yym]; //else go to new defred
        debug("after reduction, shifting from state "+state_peek(0)+" to state "+yystate+"");
        // The goto state and the rule's value are pushed as a pair. This keeps the state and value
        // stacks equal in depth for the next val_peek.
        state_push(yystate);     //going again, so push state & val...
        val_push(yyval);        //for next action
      }//else
    }
  }//main loop
// Zero is returned only by breaking out after acceptance. Every failure path returns 1 earlier.
return 0;//yyaccept!!
}
//## end of method parse() ######################################

}//class
