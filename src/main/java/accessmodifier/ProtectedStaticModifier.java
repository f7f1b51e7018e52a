/*
 * Access modifier exposed as a shared INSTANCE, built with a true superclass flag, that maps back
 * to plain protected and displays as protected plus an inline note.
 */
package accessmodifier;

import modifiers.AccessModifier;
import modifiers.AccessModifiers;

public final class ProtectedStaticModifier extends AccessModifier {
	public static final ProtectedStaticModifier INSTANCE = new ProtectedStaticModifier();
	public ProtectedStaticModifier() {
		super("protected_static", true);
	}
	@Override
	public AccessModifier getNonStatic() {
		return AccessModifiers.Protected.INSTANCE;//protected
	}
	@Override
	public String getDisplayName() {
		return "protected/*protected static*/";
	}
}
