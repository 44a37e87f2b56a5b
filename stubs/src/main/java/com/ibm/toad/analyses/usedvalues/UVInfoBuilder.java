// Stand-in for the maker's bytecode analysis library (com.ibm.toad), written on the ASM library:
// the used-values analysis: which values may reach the operands of a method's instructions,
// followed through locals and the operand stack along every path of the method.
package com.ibm.toad.analyses.usedvalues;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.IntInsnNode;
import org.objectweb.asm.tree.InvokeDynamicInsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TypeInsnNode;
import org.objectweb.asm.tree.analysis.Analyzer;
import org.objectweb.asm.tree.analysis.AnalyzerException;
import org.objectweb.asm.tree.analysis.BasicInterpreter;
import org.objectweb.asm.tree.analysis.BasicValue;
import org.objectweb.asm.tree.analysis.Frame;
import org.objectweb.asm.tree.analysis.Interpreter;
import org.objectweb.asm.tree.analysis.Value;

import com.ibm.toad.analyses.usedvalues.utils.CodePoint;
import com.ibm.toad.analyses.usedvalues.utils.FixedSet;
import com.ibm.toad.analyses.usedvalues.utils.InstructionFilter;
import com.ibm.toad.cfparse.ClassFile;
import com.ibm.toad.cfparse.MethodInfo;

public class UVInfoBuilder {
	private InstructionFilter filter;

	/** Chooses the instructions kept as use points; without one every instruction is kept. */
	public void setInstructionFilter(InstructionFilter filter) {
		this.filter = filter;
	}

	public MethodUVInfo buildMethodUVInfo(ClassFile classFile, MethodInfo method) {
		MethodNode m = method.getNode();
		Values interpreter = new Values(m);
		Frame<Slot>[] frames;
		try {
			frames = new Analyzer<Slot>(interpreter).analyze(classFile.getName().replace('.', '/'), m);
		} catch (AnalyzerException e) {
			throw new IllegalStateException("Cannot analyze " + method.getName() + method.getDesc() + ": " + e.getMessage(), e);
		}
		if (filter != null) {
			filter.setMethod(method);
		}
		List<CodePoint> points = new ArrayList<CodePoint>();
		for (int i = 0; i < m.instructions.size(); i++) {
			AbstractInsnNode insn = m.instructions.get(i);
			Frame<Slot> f = frames[i];
			if (insn.getOpcode() < 0 || f == null) {
				continue;
			}
			int n = operandCount(insn);
			List<FixedSet> operands = new ArrayList<FixedSet>();
			for (int k = 0; k < n; k++) {
				operands.add(new FixedSet(f.getStack(f.getStackSize() - n + k).values));
			}
			UsedValue made = interpreter.made.get(insn);
			CodePoint point = new CodePoint(i, insn, operands, made instanceof UVCreated ? (UVCreated) made : null);
			if (insn.getOpcode() == Opcodes.INVOKESPECIAL && "<init>".equals(((MethodInsnNode) insn).name)) {
				for (UsedValue v : f.getStack(f.getStackSize() - n).values) {
					if (v instanceof UVNewObject && ((UVNewObject) v).getConstructor() == null) {
						((UVNewObject) v).setConstructor(point);
					}
				}
			}
			if (filter == null || filter.isRegistered(point)) {
				points.add(point);
			}
		}
		return new MethodUVInfo(method, points);
	}

	/** How many stack entries the instruction takes. */
	private static int operandCount(AbstractInsnNode insn) {
		int op = insn.getOpcode();
		if (insn instanceof MethodInsnNode) {
			return Type.getArgumentTypes(((MethodInsnNode) insn).desc).length + (op == Opcodes.INVOKESTATIC ? 0 : 1);
		}
		if (insn instanceof InvokeDynamicInsnNode) {
			return Type.getArgumentTypes(((InvokeDynamicInsnNode) insn).desc).length;
		}
		switch (op) {
			case Opcodes.PUTFIELD:
			case Opcodes.IALOAD: case Opcodes.LALOAD: case Opcodes.FALOAD: case Opcodes.DALOAD:
			case Opcodes.AALOAD: case Opcodes.BALOAD: case Opcodes.CALOAD: case Opcodes.SALOAD:
			case Opcodes.IF_ICMPEQ: case Opcodes.IF_ICMPNE: case Opcodes.IF_ICMPLT: case Opcodes.IF_ICMPGE:
			case Opcodes.IF_ICMPGT: case Opcodes.IF_ICMPLE: case Opcodes.IF_ACMPEQ: case Opcodes.IF_ACMPNE:
				return 2;
			case Opcodes.IASTORE: case Opcodes.LASTORE: case Opcodes.FASTORE: case Opcodes.DASTORE:
			case Opcodes.AASTORE: case Opcodes.BASTORE: case Opcodes.CASTORE: case Opcodes.SASTORE:
				return 3;
			case Opcodes.IRETURN: case Opcodes.LRETURN: case Opcodes.FRETURN: case Opcodes.DRETURN: case Opcodes.ARETURN:
			case Opcodes.ATHROW: case Opcodes.CHECKCAST: case Opcodes.INSTANCEOF: case Opcodes.GETFIELD:
			case Opcodes.PUTSTATIC: case Opcodes.ARRAYLENGTH: case Opcodes.MONITORENTER: case Opcodes.MONITOREXIT:
			case Opcodes.IFEQ: case Opcodes.IFNE: case Opcodes.IFLT: case Opcodes.IFGE: case Opcodes.IFGT: case Opcodes.IFLE:
			case Opcodes.IFNULL: case Opcodes.IFNONNULL: case Opcodes.TABLESWITCH: case Opcodes.LOOKUPSWITCH:
			case Opcodes.ANEWARRAY: case Opcodes.NEWARRAY:
				return 1;
			default:
				return 0;
		}
	}

	/** A stack or local entry: its basic type and the values it may hold. */
	static final class Slot implements Value {
		final BasicValue basic;
		final Set<UsedValue> values;

		Slot(BasicValue basic, Set<UsedValue> values) {
			this.basic = basic;
			this.values = values;
		}

		public int getSize() {
			return basic.getSize();
		}

		public boolean equals(Object o) {
			return o instanceof Slot && ((Slot) o).basic.equals(basic) && ((Slot) o).values.equals(values);
		}

		public int hashCode() {
			return basic.hashCode() * 31 + values.hashCode();
		}
	}

	/** Java names of the arrays newarray makes, by its operand (T_BOOLEAN = 4 ... T_LONG = 11). */
	private static final String[] PRIMITIVE_ARRAYS = { null, null, null, null, "boolean[]", "char[]", "float[]", "double[]", "byte[]", "short[]", "int[]", "long[]" };

	/** Follows the values; each value-making instruction makes one value object, whatever the path. */
	static final class Values extends Interpreter<Slot> {
		private final BasicInterpreter basic = new BasicInterpreter();
		final Map<AbstractInsnNode, UsedValue> made = new HashMap<AbstractInsnNode, UsedValue>();
		private final int[] argumentOfLocal;

		Values(MethodNode m) {
			super(Opcodes.ASM9);
			Type[] args = Type.getArgumentTypes(m.desc);
			boolean instance = (m.access & Opcodes.ACC_STATIC) == 0;
			argumentOfLocal = new int[Math.max(m.maxLocals, 1) + 2];
			java.util.Arrays.fill(argumentOfLocal, -1);
			int local = 0;
			int position = 0;
			if (instance) {
				argumentOfLocal[local++] = position++;
			}
			for (Type t : args) {
				if (local < argumentOfLocal.length) {
					argumentOfLocal[local] = position;
				}
				local += t.getSize();
				position++;
			}
		}

		private Slot slot(BasicValue b) {
			return b == null ? null : new Slot(b, Collections.<UsedValue>emptySet());
		}

		private Slot slot(BasicValue b, AbstractInsnNode insn, UsedValue fresh) {
			if (b == null) {
				return null;
			}
			UsedValue v = made.get(insn);
			if (v == null) {
				v = fresh;
				made.put(insn, v);
			}
			return new Slot(b, Collections.singleton(v));
		}

		public Slot newValue(Type type) {
			return slot(basic.newValue(type));
		}

		public Slot newParameterValue(boolean isInstanceMethod, int local, Type type) {
			int position = local < argumentOfLocal.length ? argumentOfLocal[local] : -1;
			BasicValue b = basic.newValue(type);
			if (position < 0) {
				return slot(b);
			}
			UsedValue v = new UVMethodArgument(position, type.getClassName());
			return new Slot(b, Collections.singleton(v));
		}

		public Slot newOperation(AbstractInsnNode insn) throws AnalyzerException {
			BasicValue b = basic.newOperation(insn);
			switch (insn.getOpcode()) {
				case Opcodes.ACONST_NULL:
					return slot(b, insn, new UVConstantNull(insn, "null"));
				case Opcodes.ICONST_M1: case Opcodes.ICONST_0: case Opcodes.ICONST_1: case Opcodes.ICONST_2:
				case Opcodes.ICONST_3: case Opcodes.ICONST_4: case Opcodes.ICONST_5:
					return slot(b, insn, new UVConstantInt(insn.getOpcode() - Opcodes.ICONST_0));
				case Opcodes.BIPUSH:
				case Opcodes.SIPUSH:
					return slot(b, insn, new UVConstantInt(((IntInsnNode) insn).operand));
				case Opcodes.LDC: {
					Object c = ((LdcInsnNode) insn).cst;
					if (c instanceof String) {
						return slot(b, insn, new UVConstantString((String) c));
					}
					if (c instanceof Integer) {
						return slot(b, insn, new UVConstantInt(((Integer) c).intValue()));
					}
					return slot(b, insn, new UVUnknown(insn, typeOf(b)));
				}
				case Opcodes.NEW:
					return slot(b, insn, new UVNewObject(((TypeInsnNode) insn).desc.replace('/', '.')));
				case Opcodes.GETSTATIC:
					return slot(b, insn, new UVUnknown(insn, Type.getType(((org.objectweb.asm.tree.FieldInsnNode) insn).desc).getClassName()));
				default:
					return slot(b, insn, new UVUnknown(insn, typeOf(b)));
			}
		}

		/** The Java name of a basic value's type. */
		private static String typeOf(BasicValue b) {
			return b == null || b.getType() == null ? null : b.getType().getClassName();
		}

		public Slot copyOperation(AbstractInsnNode insn, Slot value) {
			return value;
		}

		public Slot unaryOperation(AbstractInsnNode insn, Slot value) throws AnalyzerException {
			BasicValue b = basic.unaryOperation(insn, value.basic);
			switch (insn.getOpcode()) {
				case Opcodes.CHECKCAST:
					return b == null ? null : new Slot(b, value.values);
				case Opcodes.ANEWARRAY:
					return slot(b, insn, new UVNewArray(insn, Type.getObjectType(((TypeInsnNode) insn).desc).getClassName() + "[]"));
				case Opcodes.NEWARRAY:
					return slot(b, insn, new UVNewArray(insn, PRIMITIVE_ARRAYS[((IntInsnNode) insn).operand]));
				case Opcodes.GETFIELD:
					return slot(b, insn, new UVUnknown(insn, Type.getType(((org.objectweb.asm.tree.FieldInsnNode) insn).desc).getClassName()));
				default:
					return slot(b, insn, new UVUnknown(insn, typeOf(b)));
			}
		}

		public Slot binaryOperation(AbstractInsnNode insn, Slot value1, Slot value2) throws AnalyzerException {
			BasicValue b = basic.binaryOperation(insn, value1.basic, value2.basic);
			return slot(b, insn, new UVUnknown(insn, typeOf(b)));
		}

		public Slot ternaryOperation(AbstractInsnNode insn, Slot value1, Slot value2, Slot value3) throws AnalyzerException {
			BasicValue b = basic.ternaryOperation(insn, value1.basic, value2.basic, value3.basic);
			return slot(b, insn, new UVUnknown(insn, typeOf(b)));
		}

		public Slot naryOperation(AbstractInsnNode insn, List<? extends Slot> values) throws AnalyzerException {
			List<BasicValue> basics = new ArrayList<BasicValue>();
			for (Slot s : values) {
				basics.add(s.basic);
			}
			BasicValue b = basic.naryOperation(insn, basics);
			if (insn.getOpcode() == Opcodes.MULTIANEWARRAY) {
				return slot(b, insn, new UVNewArray(insn, Type.getType(((org.objectweb.asm.tree.MultiANewArrayInsnNode) insn).desc).getClassName()));
			}
			String desc = insn instanceof MethodInsnNode ? ((MethodInsnNode) insn).desc : ((InvokeDynamicInsnNode) insn).desc;
			return slot(b, insn, new UVCreated(insn, Type.getReturnType(desc).getClassName()));
		}

		public void returnOperation(AbstractInsnNode insn, Slot value, Slot expected) {
		}

		public Slot merge(Slot value1, Slot value2) {
			BasicValue b = basic.merge(value1.basic, value2.basic);
			if (value1.values.containsAll(value2.values) && b.equals(value1.basic)) {
				return value1;
			}
			Set<UsedValue> union = new LinkedHashSet<UsedValue>(value1.values);
			union.addAll(value2.values);
			return new Slot(b, union);
		}
	}
}
