// Stand-in for Create's CreateDamageSources: the damage a moving drill deals.
package com.simibubi.create.foundation.damageTypes;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;

public class CreateDamageSources {
    public static DamageSource drill(Level level) {
        return new DamageSource("create:mechanical_drill");
    }
}
