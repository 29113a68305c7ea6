/*
 * A KeyFrame subclass that adds nothing; it passes owner and completion straight to KeyFrame.
 */
package unnamed

class SecondKeyFrame(owner: TransformWrapper, completion: Resumable) : KeyFrame(owner, completion)
