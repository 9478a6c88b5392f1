package com.JalroTo.createarscompact.register;

import net.minecraft.advancements.critereon.SimpleCriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

/**
 * A criterion trigger with no conditions. Each instance registered in ArsCompactTrigger is its own
 * trigger id.
 */
public class ArsTriggersProvider extends SimpleCriterionTrigger<ArsTriggersProvider.TriggerInstance> {

    public void trigger(ServerPlayer player) {
        this.trigger(player, instance -> true);
    }

    public record TriggerInstance() implements SimpleCriterionTrigger.SimpleInstance {
    }
}
