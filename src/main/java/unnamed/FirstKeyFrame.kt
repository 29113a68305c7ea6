/*
 * A KeyFrame subclass adding nothing, passing owner and completion straight to KeyFrame.
 */
package unnamed

class FirstKeyFrame(owner: TransformWrapper, completion: Resumable) : KeyFrame(owner, completion)
