// Stand-in for Create's AllCTTypes: the connected-texture layouts the mod's sprite shifts use.
package com.simibubi.create.foundation.block.connected;

public enum AllCTTypes implements CTType {
    OMNIDIRECTIONAL, HORIZONTAL, VERTICAL, RECTANGLE
}
