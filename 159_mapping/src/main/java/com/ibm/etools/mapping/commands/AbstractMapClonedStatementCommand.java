/*
 * Deep-copies a statement tree, then walks the copy so that each cloned select and database target
 * statement gets a name that clashes with none of the map roots and target maps already in the
 * edit domain's map operation. Each rename is recorded in an old-to-new name table. Expressions
 * that refer to an old name by text are reparsed with the new name and swapped into their
 * containers, and the enclosing expressions are rebuilt upward. After its expressions are
 * rewritten, each visited statement gets a set-mappable pass against the edit domain. Subclasses
 * call cloneStatement and get back the finished, still unattached copy.
 */
package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.emf.EMFCopy;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.emf.SetMappableExpressionVisitor;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.IMapExpressionVisitor;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapRoot;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.AbstractRdbTargetStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.model.emf.AbstractGpExpressionVisitor;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import java.util.Hashtable;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

abstract class AbstractMapClonedStatementCommand
        extends AbstractMapStatementCommand {

    protected AbstractMapClonedStatementCommand(EditDomain editDomain) {
        super(editDomain);
    }
    
    /**
     * The two name lists are copied into fresh lists, so names the visitor adds while renaming
     * clones are checked against the map operation's lists without being appended to them.
     */
    protected Statement cloneStatement(Statement toCopy) {
        Statement copy = (Statement) EMFCopy.copy(toCopy,
                                                  true);
        MapRootHelper mapRootHelper = new MapRootHelper();
        MapOperation mapOperation = editDomain.getMapOperation();
        EList mapRoots = new BasicEList();
        mapRoots.addAll(mapOperation.getMapRoots());
        EList targetMaps = new BasicEList();
        targetMaps.addAll(mapOperation.getTargetMaps());
        CompleteClonedStatementVisitor updateTreeVisitor = new CompleteClonedStatementVisitor(this,
                                                                                              mapRoots,
                                                                                              targetMaps);
        // Each visit method renames its statement and rewrites its expressions before calling
        // expandBlockContent, so by the time content below a statement is handled, that
        // statement's old name is already in the rename table.
        copy.accept(updateTreeVisitor);
        return copy;
    }

    /**
     * One instance serves a whole walk, and its state grows as it goes: the two lists gain every
     * renamed statement, so later clones avoid names given to earlier ones, and oldName2newName
     * maps each replaced name to its replacement.
     */
    public static class CompleteClonedStatementVisitor extends AbstractMsgRdbStatementVisitor {
        
        private final AbstractMapClonedStatementCommand command;
        
        /**
         * Keyed by a statement's name before renaming; a second clone with the same old name
         * overwrites the entry, so later references resolve to the latest replacement. Hashtable
         * rejects null keys and values, so both names must be non-null.
         */
        Hashtable oldName2newName;

        private EList existingMapRoots;
        private EList existingTargetMaps;
        
        CompleteClonedStatementVisitor(
            AbstractMapClonedStatementCommand command,
            EList mapRoots,
            EList targetMaps) {
            super();
            this.command = command;
            this.existingMapRoots = mapRoots;
            this.existingTargetMaps = targetMaps;
            this.oldName2newName = new Hashtable();
        }

        public void visit(AttributeMsgStatement statement) {
            expandBlockContent(statement);
        }
        
        /**
         * A call operation is renamed and its call expression rewritten, but expandBlockContent is
         * not called here, so nothing below it is walked.
         */
        public void visit(CallOperationStatement statement) {
            visitRdbTargetStatementExpression(statement, statement.getExpression());
        }
        
        public void visit(ColumnStatement statement) {
            expandBlockContent(statement);
        }
        
        /**
         * The condition is rewritten against the renames recorded so far, before any of this
         * statement's content is walked.
         */
        public void visit(ConditionStatement statement) {
            visitExpression(statement, statement.getCondition());
            expandBlockContent(statement);
        }
        
        public void visit(DefaultStatement statement) {
            expandBlockContent(statement);
        }
        
        public void visit(DeleteStatement statement) {
            visitRdbTargetStatementExpression(statement, statement.getWhereClause());
            expandBlockContent(statement);
        }
        
        public void visit(ElementMsgStatement statement) {
            expandBlockContent(statement);
        }
        
        public void visit(ForEachStatement statement) {
            visitExpression(statement, statement.getSource());
            expandBlockContent(statement);
        }
        
        /**
         * An insert has no expression to rewrite here, so only its name is replaced and the
         * set-mappable pass is run.
         */
        public void visit(InsertStatement statement) {
            visitRdbTargetStatementExpression(statement, null);
            expandBlockContent(statement);
        }
        
        /**
         * A map-from is treated as a leaf: its value expression is rewritten and nothing below it
         * is walked.
         */
        public void visit(MapFromStatement statement) {
            visitExpression(statement, statement.getValue());
        }
        
        public void visit(MapOperation operation) {
            expandBlockContent(operation);
        }

        public void visit(MsgTargetMapStatement statement) {
            expandBlockContent(statement);
        }

        public void visit(QualifyStatement statement) {
            expandBlockContent(statement);
        }
        
        public void visit(SelectStatement statement) {

            String oldName = statement.getSelectName();

            MapRootHelper mapRootHelper = new MapRootHelper();
            // The candidate is checked against existingMapRoots, which by now also holds every
            // select and target statement renamed earlier in this walk.
            String newName = mapRootHelper.generateUniqueMapRootName(
                    this.existingMapRoots, statement);
            statement.setSelectName(newName);

            // add new map root name to list
            this.existingMapRoots.add(statement);
            
            // make sure old name isn't parsed in subsequent where exp
            this.oldName2newName.put(oldName, newName);
            // The select's own where clause may still name the select by its old name, so it is
            // rewritten only after the rename has been recorded in the table.
            Expression whereClause = statement.getWhereClause();
            if(whereClause != null) {
                whereClause.accept(new UpdateMappableReferenceExpressionVisitor(this));
            }
            // The set-mappable pass runs after the where clause is rewritten, so it sees the
            // renamed text.
            SetMappableExpressionVisitor setMappableExpVisitor =
                    new SetMappableExpressionVisitor(command.editDomain);
            statement.accept(setMappableExpVisitor);
            expandBlockContent(statement);
        }
        
        public void visit(UpdateStatement statement) {
            visitRdbTargetStatementExpression(statement, statement.getWhereClause());
            expandBlockContent(statement);
        }
        public void visit(WildcardAttributeMsgStatement statement) {
            expandBlockContent(statement);
        }
        public void visit(WildcardMsgStatement statement) {
            expandBlockContent(statement);
        }

        /**
         * Used for statements that are not renamed themselves: one expression is rewritten against
         * the renames recorded so far, then the set-mappable pass runs over the statement. A null
         * expression skips only the rewrite.
         */
        private void visitExpression(Statement statement, Expression exp) {
            if(exp != null) {
                exp.accept(new UpdateMappableReferenceExpressionVisitor(this));
            }
            statement.accept(new SetMappableExpressionVisitor(command.editDomain));
        }

        /**
         * Shared by call, delete, insert and update statements. The statement is cast to MapRoot
         * to read its current name, so every caller must pass an object that is also a MapRoot.
         * The new name must be unique among both target maps and map roots, and the statement
         * joins both lists so that later names avoid it.
         */
        private void visitRdbTargetStatementExpression(
                com.ibm.etools.mapping.maplang.AbstractTargetMapStatement statement, Expression exp) {

            String oldName = ((com.ibm.etools.mapping.maplang.MapRoot) statement).getRootName();

            MapRootHelper mapRootHelper = new MapRootHelper();
            String newName = mapRootHelper.generateUniqueTargetMapName(
                    this.existingTargetMaps, this.existingMapRoots, statement);
            statement.setTargetMapName(newName);
            this.existingMapRoots.add(statement);
            this.existingTargetMaps.add(statement);
            // make sure old name isn't parsed in subsequent where exp
            this.oldName2newName.put(oldName, newName);
            if (exp != null) {
                exp.accept(new UpdateMappableReferenceExpressionVisitor(this));
            }
            statement.accept(new SetMappableExpressionVisitor(command.editDomain));
        }

        /**
         * Walks one expression and swaps out mappable reference expressions whose text must
         * change; it reads the rename table through the enclosing visitor, so it sees every rename
         * recorded up to the moment it runs.
         */
        public static class UpdateMappableReferenceExpressionVisitor extends AbstractGpExpressionVisitor
                implements IMapExpressionVisitor {
    
            private final CompleteClonedStatementVisitor visitor;
    
            public UpdateMappableReferenceExpressionVisitor(CompleteClonedStatementVisitor visitor) {
                super();
                this.visitor = visitor;
            }
    
            /**
             * References to a message map root are reparsed from their unchanged text and replaced
             * by the parsed node. Select and database target references are replaced only when
             * their leading name was renamed, and then the enclosing expressions are rebuilt as
             * well. References to anything else are left as they are.
             */
            public void visit(MappableReferenceExpression mrExp) {
                EObject mappable = mrExp.getMappable();
                if (mappable instanceof IMsgMapRoot) {
                    // this should be a message map root
                    MappingExpressionParser parser = new MappingExpressionParser(mrExp.getText());
                    replaceExpression(mrExp, parser.getExpression());
                } else if (mappable instanceof SelectStatement ||
                           mappable instanceof AbstractRdbTargetStatement) {
                    // this should be a database select
                    Expression updatedExp = replaceReferencedRdbMapRootName(mrExp);
                    if(updatedExp != mrExp) {
                        replaceExpression(mrExp, updatedExp);
                        updateExpressionInContainers(mrExp, updatedExp);
                    }
                }
            }

            /**
             * Only the text before the first dot is looked up. For example, with Q1 mapped to
             * Q1_2, the text "Q1.COL" has its dot at offset 2, so "Q1" is swapped and ".COL" kept,
             * giving "Q1_2.COL". The dotless text "Q1" becomes "Q1_2" whole. Text whose name is
             * not in the table returns mrExp itself, which the caller detects by identity.
             */
            private Expression replaceReferencedRdbMapRootName(MappableReferenceExpression mrExp) {
                Expression updatedExp = mrExp;
                String referencedName = mrExp.getText();
                int offset = referencedName.indexOf('.');
                if(offset > -1) {
                    String query = referencedName.substring(0,
                                                            offset);
                    if(this.visitor.oldName2newName.containsKey(query)) {
                        String newQuery = (String) this.visitor.oldName2newName.get(query);
                        String updatedExpressionText = newQuery +
                                                       referencedName.substring(query.length());
                        MappingExpressionParser parser = new MappingExpressionParser(updatedExpressionText);
                        Expression newExp = parser.getExpression();
                        updatedExp = newExp;
                    }
                } else if(this.visitor.oldName2newName.containsKey(referencedName)) {

                    String newQuery = (String) this.visitor.oldName2newName.get(referencedName);
                    String updatedExpressionText = newQuery;
                    MappingExpressionParser parser = new MappingExpressionParser(updatedExpressionText);
                    Expression newExp = parser.getExpression();
                    updatedExp = newExp;
                }
                return updatedExp;
            }
    
            /**
             * For a single-valued feature, newExp is set directly. For a many-valued feature, the
             * old entry is removed and newExp is inserted at the same index, which keeps the list
             * order. If oldExp has no container or is not found in the list, nothing changes.
             */
            private void replaceExpression(Expression oldExp, Expression newExp) {
                EObject container = oldExp.eContainer();
                if(container != null) {
                    EStructuralFeature eFeature = oldExp.eContainingFeature();
                    if(!eFeature.isMany()) {
                        container.eSet(eFeature, newExp);
                    } else {
                        Object value = container.eGet(eFeature);
                        if(value instanceof EList) {
                            EList eList = (EList) value;
                            int index = eList.indexOf(oldExp);
                            if(index > -1) {
                                eList.remove(index);
                                eList.add(index, newExp);
                            }
                        }
                    }
                }
            }

            /**
             * Runs after replaceExpression, so updatedExp already sits in the old expression's
             * container. The first occurrence of the old reference text in the container's text is
             * replaced by the new text, and the result is reparsed and put in place of the
             * container. This repeats one level up until the container is not an expression or the
             * text is not found. Example: "Q1.A + 1" with "Q1.A" becoming "Q1_2.A" matches at
             * offset 0 and rebuilds to "Q1_2.A + 1".
             */
            private void updateExpressionInContainers(Expression mrExp, Expression updatedExp) {
                EObject container = updatedExp.eContainer();
                if(container instanceof Expression) {
                    Expression oldContainerExp = (Expression) container;
                    String oldExpText = oldContainerExp.getText();
                    int offset = oldExpText.indexOf(mrExp.getText());
                    if(offset > -1) {
                        StringBuffer sb = new StringBuffer();
                        sb.append(oldExpText.substring(0, offset));
                        sb.append(updatedExp.getText());
                        sb.append(oldExpText.substring(offset + mrExp.getText().length()));
                        Expression newContainerExp =
                            new MappingExpressionParser(sb.toString()).getExpression();
                        replaceExpression(oldContainerExp, newContainerExp);
                        // recurse up
                        updateExpressionInContainers(oldContainerExp, newContainerExp);
                    }
                }
                
            }
    
        }

    }


}
