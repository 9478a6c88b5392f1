// Stand-in for Catnip's Pointing: which way a Ponder input hint points.
package net.createmod.catnip.math;

public enum Pointing {
    DOWN
}
