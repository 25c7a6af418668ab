package flow;

/**
 * 流交给其工作的条目。
 */
public class SyncItem {
}
