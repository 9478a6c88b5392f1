// Stand-in for Ars Nouveau's SourceStorage: a Source store with capacity and per-call receive/extract limits.
package com.hollingsworth.arsnouveau.common.capability;

public class SourceStorage {
    protected int source;
    protected int capacity;
    protected int maxReceive;
    protected int maxExtract;

    public SourceStorage(int capacity, int maxReceive, int maxExtract) {
        this(capacity, maxReceive, maxExtract, 0);
    }

    public SourceStorage(int capacity, int maxReceive, int maxExtract, int source) {
        this.capacity = capacity;
        this.maxReceive = maxReceive;
        this.maxExtract = maxExtract;
        this.source = Math.max(0, Math.min(capacity, source));
    }

    public int receiveSource(int toReceive, boolean simulate) {
        if (!canReceive() || toReceive <= 0)
            return 0;
        int received = Math.max(0, Math.min(capacity - source, Math.min(maxReceive, toReceive)));
        if (!simulate && received > 0) {
            source += received;
            onContentsChanged();
        }
        return received;
    }

    public int extractSource(int toExtract, boolean simulate) {
        if (!canExtract() || toExtract <= 0)
            return 0;
        int extracted = Math.max(0, Math.min(source, Math.min(maxExtract, toExtract)));
        if (!simulate && extracted > 0) {
            source -= extracted;
            onContentsChanged();
        }
        return extracted;
    }

    public int getSource() {
        return source;
    }

    public int getMaxSource() {
        return capacity;
    }

    public void setSource(int source) {
        if (this.source == source)
            return;
        this.source = source;
        onContentsChanged();
    }

    public void setMaxSource(int capacity) {
        this.capacity = capacity;
    }

    public void setMaxReceive(int maxReceive) {
        this.maxReceive = maxReceive;
    }

    public void setMaxExtract(int maxExtract) {
        this.maxExtract = maxExtract;
    }

    public boolean canReceive() {
        return maxReceive > 0;
    }

    public boolean canExtract() {
        return maxExtract > 0;
    }

    public void onContentsChanged() {
    }
}
