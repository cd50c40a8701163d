// Stand-in for ObjectBox (io.objectbox) on aarch64: the transaction a cursor is made in (in memory, nothing to commit).
package io.objectbox;

public class Transaction {
    Transaction() {
    }
}
