// Stand-in for the base mod's ChallengeActionsConfig: challenge actions by id.
package iskallia.vault.config;

import java.util.LinkedHashMap;
import java.util.Map;

import iskallia.vault.core.vault.challenge.action.ChallengeAction;

public class ChallengeActionsConfig extends Config {
    public Map<String, ChallengeAction<?>> values = new LinkedHashMap<>();

    @Override
    public String getName() {
        return "challenge/actions";
    }

    @Override
    protected void reset() {
        this.values = new LinkedHashMap<>();
    }
}
