// Stand-in for the base mod's Task: what a bounty asks for.
package iskallia.vault.task;

public class Task {
}
