// Stand-in for NeoForge's IConditionBuilder (its helpers are not called).
package net.neoforged.neoforge.common.conditions;

public interface IConditionBuilder {
}
