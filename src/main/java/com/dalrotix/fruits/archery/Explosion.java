/*
 * Plays a reusable blast effect. startExplosion resets the blast sprite and runs a grow, then
 * grow-and-fade, then callback sequence, and spriteMoveFinished sets shown and detaches the
 * sprite.
 */
package com.dalrotix.fruits.archery;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCScaleBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Explosion extends CCLayer {

	boolean shown;	
	final CCSprite explode = CCSprite.sprite(Constants.bomb_blast);
    private CCCallFuncN actionMoveDone = CCCallFuncN.action(this, "spriteMoveFinished");
 
    /**
     * Grows the sprite 5× over 0.75 s, then 3× more while fading over 0.25 s. With a base scale of
     * 0.20 × SCALE, it ends at 3.0 × SCALE.
     */
    private final CCFiniteTimeAction actionBy = CCScaleBy.action(0.75f, 5f);
    private final CCFiniteTimeAction actionOut = CCSpawn.actions(CCScaleBy.action(0.25f, 3f), CCFadeOut.action(0.25f));

    Explosion() {}

    public void spriteMoveFinished(Object sender) {        
    	shown = true;
    	explode.removeFromParentAndCleanup(true);
    }    

    /**
     * The scale and opacity are reset here because the previous run left the sprite at 3× scale
     * and fully faded.
     */
    void startExplosion(final CGPoint pos){    	
    	explode.setScaleX(Define.SCALE_X * 0.20f);
    	explode.setScaleY(Define.SCALE_Y * 0.20f);
    	explode.setOpacity(255);
    	explode.setPosition(pos);
		shown = false;
		explode.runAction(CCSequence.actions(actionBy, actionOut, actionMoveDone));
    }
	
}
