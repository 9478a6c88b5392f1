// Stand-in for Ars Nouveau's ISourceTile: a block entity that holds Source others can take.
package com.hollingsworth.arsnouveau.api.source;

public interface ISourceTile {
    int getSource();

    int removeSource(int amount);
}
