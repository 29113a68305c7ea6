/*
 * A KeyFrame that adds nothing and passes owner and completion straight through.
 */
package unnamed

class ThirdKeyFrame(owner: TransformWrapper, completion: Resumable) : KeyFrame(owner, completion)
